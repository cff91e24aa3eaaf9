/*
 * Layout manager that holds at most one component of a ButtonPanel and pins it to one edge given
 * by a SwingConstants alignment. The first component added is kept, and later ones are ignored
 * until it is removed. Preferred and minimum sizes are the component's own plus the container
 * insets, the maximum is the component's own, and all three are zero when no component is held.
 * layoutContainer keeps the preferred size when it fits, otherwise clamps to the inner area, then
 * places the component at the near or far edge.
 */
package com.mm.gui.layout2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.SwingConstants;

class SingleComponentLayout implements LayoutManager2 {
    /**
     * Outside debug mode, only LEFT, RIGHT, TOP and BOTTOM move the component; any other value
     * leaves it where it is.
     */
    private int alignment;
    private Component component;
    /**
     * Single zero Dimension returned whenever no component is held; Dimension is mutable, so a
     * caller that changes it affects later calls.
     */
    private Dimension emptySize;
    private final ButtonPanel owner;

    public SingleComponentLayout(ButtonPanel panel, int align) {
        owner = panel;
        component = null;
        emptySize = new Dimension(0, 0);
        alignment = align;
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5F;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5F;
    }

    /**
     * Keeps only the first component; the name is ignored.
     */
    public void addLayoutComponent(String name, Component comp) {
        if(component != null)
            return;
        component = comp;
    }

    /**
     * Constraints are ignored.
     */
    public void addLayoutComponent(Component comp, Object constraints) {
        addLayoutComponent((String) null, comp);
    }

    public void removeLayoutComponent(Component comp) {
        if(comp == component)
            component = null;
    }

    /**
     * Adds the insets on each side: preferred 80x20 with insets top 2, left 4, bottom 2, right 4
     * gives 88x24.
     */
    private Dimension sizeWithInsets(Dimension size, Insets insets) {
        if(component == null) {
            return emptySize;
        } else {
            return new Dimension(insets.left + size.width + insets.right, insets.top + size.height + insets.bottom);
        }
    }

    /**
     * Insets are not added here, unlike the minimum and preferred sizes.
     */
    public Dimension maximumLayoutSize(Container target) {
        return component == null ? emptySize : component.getMaximumSize();
    }

    /**
     * Nothing is cached, so there is nothing to discard.
     */
    public void invalidateLayout(Container target) {
    }

    public Dimension minimumLayoutSize(Container target) {
        return component == null ? emptySize : sizeWithInsets(component.getMinimumSize(), target.getInsets());
    }

    public Dimension preferredLayoutSize(Container target) {
        return component == null ? emptySize : sizeWithInsets(component.getPreferredSize(), target.getInsets());
    }

    public void layoutContainer(Container target) {
        boolean debug = ConsolePane.debugMode;
        if(component == null)
            return;

        Dimension size = target.getSize();
        Insets insets = target.getInsets();

        // Inner area: size 100x30 with insets of 5 on each side gives 90x20.
        int availableWidth = size.width - (insets.left + insets.right);
        int availableHeight = size.height - (insets.top + insets.bottom);
        Dimension preferred = component.getPreferredSize();

        if(debug) {
            component.setSize(alignment, availableHeight);
            component.setSize(preferred);
            component.setLocation(insets.left + alignment - 2, insets.top);
            component.setSize(availableWidth, alignment);
            component.setSize(preferred);
            component.setLocation(insets.left, insets.top + alignment - 1);
            return;
        }

        // left and right alignments place the component horizontally, top and bottom vertically
        if(alignment == SwingConstants.LEFT || alignment == SwingConstants.RIGHT) {
            // Worked case: RIGHT alignment, inner width 90 and preferred 60x18 keep the size 60x18
            // and give an x offset of 90 - 60 = 30. A preferred width of 120 exceeds 90, so the
            // size becomes 90 by the full inner height and the offset becomes 0. When the width
            // fits, the preferred height is used even if it is taller than the inner height.
            int width = preferred.width;
            if(width <= availableWidth) {
                component.setSize(preferred);
            } else {
                width = availableWidth;
                component.setSize(width, availableHeight);
            }
            int offset = alignment == SwingConstants.LEFT ? 0 : availableWidth - width;
            component.setLocation(insets.left + offset, insets.top);
            return;
        }

        if(alignment != SwingConstants.TOP && alignment != SwingConstants.BOTTOM)
            return;

        // The vertical case mirrors the horizontal one: BOTTOM with inner height 20 and preferred
        // height 12 gives a y offset of 8, and the preferred width is used unclamped when the
        // height fits.
        int height = preferred.height;
        if(height <= availableHeight) {
            component.setSize(preferred);
        } else {
            height = availableHeight;
            component.setSize(availableWidth, height);
        }
        int offset = alignment == SwingConstants.TOP ? 0 : availableHeight - height;
        component.setLocation(insets.left, insets.top + offset);
    }
}
