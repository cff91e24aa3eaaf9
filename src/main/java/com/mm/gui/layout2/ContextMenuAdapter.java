/*
 * Opens the console's popup menu at the mouse position. The popup-trigger test is repeated for
 * clicked, pressed and released because platforms differ in which of these events carries the
 * trigger flag.
 */
package com.mm.gui.layout2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ContextMenuAdapter extends MouseAdapter {
    private final ConsolePane owner;

    ContextMenuAdapter(ConsolePane pane) {
        owner = pane;
    }

    public void mouseClicked(MouseEvent event) {
        if (event.isPopupTrigger()) {
            ConsolePane.showPopup(owner, event.getPoint());
        }
    }

    public void mousePressed(MouseEvent event) {
        if (event.isPopupTrigger()) {
            ConsolePane.showPopup(owner, event.getPoint());
        }
    }

    public void mouseReleased(MouseEvent event) {
        if (event.isPopupTrigger()) {
            ConsolePane.showPopup(owner, event.getPoint());
        }
    }
}
