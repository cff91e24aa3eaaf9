package com.app.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the parts of a container out top to bottom in the order they were added,
 * each as wide as the container. The height left over is shared in proportion
 * to the parts' preferred heights. It stands where the position names of a
 * BorderLayout are hidden, and ignores the names it is given.
 */
public class StackLayout implements LayoutManager
{
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return sum(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return sum(parent, false);
    }

    private Dimension sum(Container parent, boolean preferred) {
        Insets in = parent.getInsets();
        int width = 0, height = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible())
                continue;
            Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
            width = Math.max(width, d.width);
            height += d.height;
        }
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right;
        int free = parent.getHeight() - in.top - in.bottom;
        int total = 0;
        for (Component c : parent.getComponents())
            if (c.isVisible())
                total += c.getPreferredSize().height;
        int extra = free - total;
        int y = in.top;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible())
                continue;
            int h = c.getPreferredSize().height;
            if (total > 0)
                h += (int) ((long) extra * h / total);
            c.setBounds(in.left, y, width, Math.max(h, 0));
            y += Math.max(h, 0);
        }
    }
}
