/*
 * Listener that empties the console's output through InputDocument.clear, which removes only text
 * before outputEnd, so the prompt and typed input stay.
 */
package com.mm.gui.layout2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearAction implements ActionListener {
    private final ConsolePane owner;

    ClearAction(ConsolePane pane) {
        owner = pane;
    }

    public void actionPerformed(ActionEvent event) {
        ConsolePane.documentOf(owner).clear();
    }
}
