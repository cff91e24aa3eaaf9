/*
 * Listener that calls the console pane's copy method when its menu item or button fires.
 */
package com.mm.gui.layout2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyAction implements ActionListener {
    private final ConsolePane owner;

    CopyAction(ConsolePane pane) {
        owner = pane;
    }

    public void actionPerformed(ActionEvent event) {
        owner.copy();
    }
}
