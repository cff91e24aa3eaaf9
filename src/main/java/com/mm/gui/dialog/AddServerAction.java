package com.mm.gui.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Action for adding a new entry to the server list: asks for the entry in a
 * credentials dialog and adds it to the table on the event thread.
 */
class AddServerAction extends AbstractAction {
    private final EntryListDialog owner;

    JDialog dialog;

    protected AddServerAction(final EntryListDialog parent, final JDialog dialog) {
        super("");
        this.owner = parent;
        this.dialog = dialog;
    }

    public void actionPerformed(final ActionEvent event) {
        final CredentialsDialog input = new CredentialsDialog(EntryListDialog.getOwnerFrame(owner), "", true);
        input.setLocationRelativeTo(dialog);
        input.showDialog(false);
        if (!input.isAccepted()) return;
        final ServerEntry entry = new ServerEntry(input.getText(), input.getNumber(), input.getSecondText(),
                input.getPassword(), input.isChecked());
        SwingUtilities.invokeLater(new ServerEntryAdder(this, entry));
    }

    static EntryListDialog getServerList(AddServerAction action) {
        return action.owner;
    }
}
