/*
 * Treats the first visible child as the shown card. It switches cards by hiding that child,
 * showing another, then revalidating and repainting. getVisibleIndex underlies every query and
 * both the next and previous moves, which wrap around at the ends.
 */
package com.mm.gui.layout2;

import java.awt.Component;

import javax.swing.JPanel;

import com.mm.gui.layout.ToggleLayout;

/**
 * Represents a panel laid out by {@link ToggleLayout}, showing one component at a time.
 */
public class CardPanel extends JPanel {

    public CardPanel() {
        super(new ToggleLayout());
    }

    public final Component getVisibleComponent() {
        int i = getVisibleIndex();
        return (i == -1) ? null : getComponent(i);
    }

    /**
     * Returns -1 when there are no children or none of them is visible.
     */
    public final int getVisibleIndex() {
        int n = getComponentCount();
        for (int i = 0; i < n; ++i) {
            if (getComponent(i).isVisible()) {
                return i;
            }
        }
        return -1;
    }

    public final String getVisibleName() {
        int i = getVisibleIndex();
        return (-1 != i) ? getComponent(i).getName() : null;
    }

    /**
     * A component that is not yet a child is added first. If it is already the visible one, the
     * method returns before any relayout.
     */
    public final void showComponent(Component comp) {
        if (comp.getParent() != this) {
            add(comp);
        }
        Component vc = getVisibleComponent();
        if (vc == comp) {
            return;
        }
        if (vc != null) {
            vc.setVisible(false);
        }
        comp.setVisible(true);
        revalidate();
        repaint();
    }

    /**
     * Only the first matching name whose component is hidden gets shown, so a name matching only
     * the visible card changes nothing. The name must not be null, because equals is called on it.
     */
    public final void showByName(String name) {
        int n = getComponentCount();
        for (int i = 0; i < n; ++i) {
            Component comp = getComponent(i);
            if (name.equals(comp.getName()) && !comp.isVisible()) {
                showComponent(comp);
                break;
            }
        }
    }

    /**
     * With debugMode off, an empty panel returns and no visible child shows the first card. The
     * last card wraps to the first, and any other card moves to the next one. With three cards, a
     * visible index 2 shows index 0, and a visible index 0 shows index 1.
     */
    public final void showNext() {
        boolean dbg = ConsolePane.debugMode;
        int n = getComponentCount();
        if (!dbg) {
            if (n > 0) {
                n = getVisibleIndex();
            } else {
                return;
            }
        }
        int i = n;
        int m = -1;
        if (!dbg) {
            if (i == -1) {
                showComponent(getComponent(0));
                if (!dbg) {
                    return;
                }
            }
            i = n;
            m = getComponentCount() - 1;
        }
        if (i == m) {
            showComponent(getComponent(0));
            if (!dbg) {
                return;
            }
        }
        showComponent(getComponent(n + 1));
    }

    /**
     * An empty panel is left alone. No visible child shows the first card, the first card wraps to
     * the last, and any other card moves back one.
     */
    public final void showPrevious() {
        if (getComponentCount() > 0) {
            int n = getVisibleIndex();
            if (n == -1) {
                showComponent(getComponent(0));
            } else if (n == 0) {
                showComponent(getComponent(getComponentCount() - 1));
            } else {
                showComponent(getComponent(n - 1));
            }
        }
    }
}
