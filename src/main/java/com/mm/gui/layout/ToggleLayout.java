/*
 * Layout manager that puts all of a container's children in the same area and shows one at a time.
 * A child is visible on adding only when it is the sole child, removing a visible child passes
 * visibility to another, and layoutContainer gives the first visible child the whole interior.
 * Sizes are the larger of the insets total and the largest child size. The public static flipped
 * flag, shared by all instances, switches preferredLayoutSize and layoutContainer to another path,
 * and layoutContainer toggles it when StringFieldCollector.instanceCount is non-zero.
 */
package com.mm.gui.layout;

import com.mm.util.StringFieldCollector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

public class ToggleLayout implements LayoutManager {

    /**
     * The field is static, so one value governs every ToggleLayout, and each call reads it once
     * into showShortest.
     */
    public static boolean flipped = false;

    public final void addLayoutComponent(String name, Component c) {
        if (name != null) {
            c.setName(name);
        }

        // The first child is shown and each later one starts hidden, since by then the count is
        // above 1.
        c.setVisible(c.getParent().getComponentCount() == 1);
    }

    public final void removeLayoutComponent(Component c) {

        // Only a visible child passes visibility on; removing a hidden child changes nothing.
        if (c.isVisible()) {
            Container target = c.getParent();
            if (target.getComponentCount() > 1) {
                // c is still counted as a child here, so index 1 is shown when c is at index 0 and
                // index 0 otherwise.
                target.getComponent(target.getComponent(0) == c ? 1 : 0).setVisible(true);
            }
        }
    }

    public final Dimension preferredLayoutSize(final Container target) {

        Dimension dim = null;

        int totalHeight = 0;
        int totalWidth = 0;

        final boolean showShortest = flipped;

        Insets insets = target.getInsets();
        totalHeight = insets.top + insets.bottom;
        // The totals start at the insets and are then combined with child sizes by maximum, not by
        // adding.
        totalWidth = insets.left + insets.right;

        boolean firstVisibleComponent = true;
        int i = 0;
        int componentCount = target.getComponentCount();
        if (showShortest) {
            // This counter is shared with other classes and later decides whether layoutContainer
            // toggles flipped.
            StringFieldCollector.instanceCount++;
            firstVisibleComponent = false;
        }

        // when flipped, the first component is read before the index is checked
        while (true) {
            if (firstVisibleComponent) {
                if (i < componentCount) {
                    firstVisibleComponent = false;
                    continue;
                }
                dim = new Dimension(totalWidth, totalHeight);
                if (!showShortest) {
                    return dim;
                }
            } else {
                // Hidden children count too, so the size fits whichever child is shown later.
                dim = target.getComponent(i).getPreferredSize();
            }

            if (!showShortest) {

                // With insets of 2 on each side and children of 100x20 and 80x30, the result is
                // 100x30, not 104x34.
                if (dim.width > totalWidth) {
                    totalWidth = dim.width;
                }

                if (dim.height > totalHeight) {
                    totalHeight = dim.height;
                }
            } else if (dim.width > totalWidth) {
                // When flipped, the width stays at the insets total and the height follows a child
                // wider than that.
                totalHeight = dim.height;
            }

            i++;
            firstVisibleComponent = true;
        }
    }

    public final Dimension minimumLayoutSize(Container target) {
        Insets insets = target.getInsets();
        int totalHeight = insets.top + insets.bottom;
        int totalWidth = insets.left + insets.right;

        for (int i = 0, componentCount = target.getComponentCount();
             i < componentCount; i++) {

            // Minimum sizes of all children, hidden ones included, are combined by maximum, as in
            // the preferred size.
            Dimension dim = target.getComponent(i).getMinimumSize();

            if (dim.width > totalWidth) {
                totalWidth = dim.width;
            }

            if (dim.height > totalHeight) {
                totalHeight = dim.height;
            }
        }

        return new Dimension(totalWidth, totalHeight);
    }

    public final void layoutContainer(final Container target) {

        final boolean showShortest = flipped;

        Insets insets = target.getInsets();

        int i = 0;
        // The unflipped path checks the index first, while the flipped path reads child 0 at once.
        boolean firstVisibleComponent = !showShortest;
        final int componentCount = target.getComponentCount();

        // lays out the first visible component; when flipped, all visible ones
        while (true) {
            if (!firstVisibleComponent) {
                final Component c = target.getComponent(i);

                if (c.isVisible()) {
                    Rectangle targetBounds = target.getBounds();

                    int width = targetBounds.width - (insets.left + insets.right);
                    int height = targetBounds.height - (insets.top + insets.bottom);
                    // The child fills the container minus its insets: a 200x100 container with
                    // insets of 5 gives bounds (5, 5, 190, 90).
                    c.setBounds(insets.left, insets.top, width, height);

                    if (!showShortest) {
                        // The unflipped path stops at the first visible child, and any later
                        // visible children keep their old bounds.
                        break;
                    }
                }

                i++;
                firstVisibleComponent = true;
                continue;
            }

            if (i >= componentCount) {
                break;
            }
            firstVisibleComponent = false;
        }

        if (StringFieldCollector.instanceCount != 0) {
            // This toggles the shared flag for the next call on any ToggleLayout instance.
            flipped = !showShortest;
        }
    }
}
