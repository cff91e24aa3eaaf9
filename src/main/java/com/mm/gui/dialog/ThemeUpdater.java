package com.mm.gui.dialog;

class ThemeUpdater implements Runnable
{
    private final ServerEntry action;
    private final EditServerAction panel;
    
    ThemeUpdater(final EditServerAction panel, final ServerEntry action) {
        super();
        this.panel = panel;
        this.action = action;
    }
    
    @Override
    public void run() {
        EntryListDialog.getTableModel(EditServerAction.getServerList(this.panel)).addItem(this.action);
        EntryListDialog.getEntryTable(EditServerAction.getServerList(this.panel)).updateUI();
        EditServerAction.getServerList(this.panel).updateButtonStates();
    }
}
