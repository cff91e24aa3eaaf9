package com.mm.gui.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

/**
 * Action for selecting an entry from the table.
 * 
 */
class SelectRowAction extends AbstractAction {
    private final EntryListDialog owner;

    JDialog dialog;

    /**
     * c'tor
     * 
     * @param dialog
     *            parent dialog
     */
    protected SelectRowAction(final EntryListDialog parent, final JDialog dialog) {
        super("");
        this.owner = parent;
        this.dialog = dialog;
    }

    /**
     * Accept current selection and close the dialog.
     * 
     * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(final ActionEvent event) {

        final int row = EntryListDialog.getEntryTable(owner).getSelectedRow();

        if( BaseDialog.debugFlag == 0 ){
        if (row == -1) return;
        owner.setAccepted(true);
        EntryListDialog.setConfirmed(owner, true);
        }
        EntryListDialog.setSelectedEntry(owner, (ServerEntry) EntryListDialog.getTableModel(owner).rowAt(row));
        owner.saveEntries();
        dialog.setVisible(false);

    }
}
