package com.mm.gui.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

/**
 * Close-Action for a dialog.
 * 
 */
class CloseDialogAction extends AbstractAction {
    private final EntryListDialog owner;

    JDialog dialog;

    /**
     * c'tor
     * 
     * @param dialog
     *            parent dialog
     */
    protected CloseDialogAction(final EntryListDialog parent, final JDialog dialog) {
        super("");
        this.owner = parent;
        this.dialog = dialog;
    }

    /**
     * Accept and close the dialog.
     * 
     * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(final ActionEvent event) {

        dialog.setVisible(false);
        owner.saveEntries();
        owner.setAccepted(true);
    }
}
