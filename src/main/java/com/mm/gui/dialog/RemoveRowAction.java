package com.mm.gui.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

/**
 * Action for removing entry from the table.
 * 
 */
class RemoveRowAction extends AbstractAction {
    private final EntryListDialog owner;

    JDialog dialog;

    /**
     * c'tor
     * 
     * @param dialog
     *            parent dialog
     */
    protected RemoveRowAction(final EntryListDialog parent, final JDialog dialog) {
        super("");
        this.owner = parent;
        this.dialog = dialog;
    }

    /**
     * Removes currently selected entry from server list.
     * 
     * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(final ActionEvent event) {
        final int row = EntryListDialog.getEntryTable(owner).getSelectedRow();
        if (row != -1) {
            final ServerEntry entry = (ServerEntry) EntryListDialog.getTableModel(owner).rowAt(row);
            // remove from model
            EntryListDialog.getTableModel(owner).removeItem(entry);
            // update display
            EntryListDialog.getEntryTable(owner).updateUI();
            owner.updateButtonStates();
        }
    }
}
