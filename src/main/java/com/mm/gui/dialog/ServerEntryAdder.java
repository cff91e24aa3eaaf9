/*
 * Runnable, posted by AddServerAction on the event thread, that appends one server entry to the
 * entry list dialog.
 */
package com.mm.gui.dialog;

class ServerEntryAdder implements Runnable
{
    private final ServerEntry entry;
    private final AddServerAction addAction;
    
    ServerEntryAdder(final AddServerAction addAction, final ServerEntry entry) {
        super();
        this.addAction = addAction;
        this.entry = entry;
    }
    
    @Override
    public void run() {
        // Adds to the model first; the table's updateUI and the button states then both reflect
        // the new row.
        EntryListDialog.getTableModel(AddServerAction.getServerList(this.addAction)).addItem(this.entry);
        EntryListDialog.getEntryTable(AddServerAction.getServerList(this.addAction)).updateUI();
        AddServerAction.getServerList(this.addAction).updateButtonStates();
    }
}
