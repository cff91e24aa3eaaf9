package com.mm.gui.dialog;

class ServerEntryAdder implements Runnable
{
    private final ServerEntry action;
    private final AddServerAction panel;
    
    ServerEntryAdder(final AddServerAction panel, final ServerEntry action) {
        super();
        this.panel = panel;
        this.action = action;
    }
    
    @Override
    public void run() {
        EntryListDialog.getTableModel(AddServerAction.getServerList(this.panel)).addItem(this.action);
        EntryListDialog.getEntryTable(AddServerAction.getServerList(this.panel)).updateUI();
        AddServerAction.getServerList(this.panel).updateButtonStates();
    }
}
