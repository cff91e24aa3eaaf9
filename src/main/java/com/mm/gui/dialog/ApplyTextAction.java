/*
 * Action that copies the owning TextInputDialog's input field text into that dialog's result,
 * marks it accepted and hides the given dialog.
 */
package com.mm.gui.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

class ApplyTextAction extends AbstractAction {
    private final TextInputDialog owner;

    JDialog dialog;

    protected ApplyTextAction(final TextInputDialog parent, final JDialog dialog) {
        this.owner = parent;
        this.dialog = dialog;
    }

    public void actionPerformed(final ActionEvent event) {
        // The text is stored before the dialog is hidden, so a caller waiting on a modal dialog
        // finds the result already set.
        TextInputDialog.setResult(owner, TextInputDialog.getInputField(owner).getText());
        owner.setAccepted(true);
        dialog.setVisible(false);
    }
}
