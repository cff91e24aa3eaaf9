/*
 * Swing action that opens a credentials dialog over the owner's host frame and, once the dialog
 * returns accepted, adds a host from its entered text and number.
 */
package com.app.gui;

import com.mm.gui.dialog.CredentialsDialog;
import com.mm.log.Settings;
import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Asks for the address and port of a new host and adds it.
 */
class NewItemDialogAction extends AbstractAction
{
    private final ColumnTablePanel owner;

    protected NewItemDialogAction(ColumnTablePanel owner)
    {
        super(Resources.getText(""));
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        CredentialsDialog dialog = new CredentialsDialog(owner.getHost().getFrame(), Resources.getText(""), true, false);
        // pack runs first so centerOnParent positions the dialog using its final size.
        dialog.pack();
        Settings.centerOnParent(dialog);
        dialog.setVisible(true);
        if (dialog.isAccepted())
            owner.addHost(dialog.getText(), dialog.getNumber());
    }
}
