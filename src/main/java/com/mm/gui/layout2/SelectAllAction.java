/*
 * Selects only the output region, from 0 to the document's outputEnd, so the prompt, typed input
 * and cursor stay out of the selection; focus is requested before the selection is set.
 */
package com.mm.gui.layout2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllAction implements ActionListener {
    private final ConsolePane owner;

    SelectAllAction(ConsolePane pane) {
        owner = pane;
    }

    public void actionPerformed(ActionEvent event) {
        owner.requestFocus();
        owner.setSelectionStart(0);
        owner.setSelectionEnd(ConsolePane.documentOf(owner).getOutputEnd());
    }
}
