/*
 * Listener that forwards paste requests to ConsolePane.pasteClipboard for its pane.
 */
package com.mm.gui.layout2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasteAction implements ActionListener {
    private final ConsolePane owner;

    PasteAction(ConsolePane pane) {
        owner = pane;
    }

    public void actionPerformed(ActionEvent event) {
        ConsolePane.pasteClipboard(owner);
    }
}
