package com.mm.gui.popup;

import com.mm.plaf.util.PlafHelper;
import com.mm.util.StringFieldCollector;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Context menu whose placement is computed so it stays within the
 * screen's visible bounds.
 */
public class ScreenBoundPopupMenu extends JPopupMenu {

    /**
     * Placement strategy. 0 keeps the menu on-screen by shifting it when it
     * would overflow the right or bottom edges.
     */
    public static int placementMode = 0;

    /**
     * Position the popup at the click point, shifted left/up when the popup
     * would otherwise extend past the visible desktop width/height.
     */
    protected Point computePosition(Component invoker, int x, int y) {
        int mode = placementMode;
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        if (PlafHelper.isHighDpi()) {
            screen.setSize(screen.getWidth() - 55, screen.getHeight() - 30);
        }
        Dimension popup;
        if (mode == 0) {
            popup = getSize();
            if (popup.width == 0) {
                popup = getPreferredSize();
            }
        } else {
            popup = getSize();
        }
        Point invokerScreen = new Point(x, y);
        SwingUtilities.convertPointToScreen(invokerScreen, invoker);
        int rightEdge = invokerScreen.x + popup.width;
        int bottomEdge = invokerScreen.y + popup.height;
        int violationH = rightEdge;
        int violationV = bottomEdge;
        int limitH = screen.width;
        int limitV = screen.height;
        if (mode == 0) {
            if (violationH > limitH) {
                x -= (violationH - screen.width);
            }
        }
        if (mode == 0) {
            if (violationV > limitV) {
                y -= (violationV - screen.height);
            }
        } else {
            y = violationH - limitH;
        }
        Point result = new Point(x, y);
        if (mode != 0) {
            int count = StringFieldCollector.instanceCount;
            count++;
            StringFieldCollector.instanceCount = count;
        }
        return result;
    }

    @Override
    public void show(Component invoker, int x, int y) {
        Point location = computePosition(invoker, x, y);
        super.show(invoker, location.x, location.y);
    }
}
