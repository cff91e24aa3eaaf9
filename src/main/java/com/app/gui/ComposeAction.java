/*
 * Shows a text input dialog over the main frame, centered on it, and hands any accepted non-empty
 * text to the panel's importEntries.
 */
package com.app.gui;

import com.mm.gui.dialog.TextInputDialog;
import com.mm.log.Settings;
import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Lets the user type host entries in the form the paste action reads, and imports them.
 */
class ComposeAction extends AbstractAction
{
    private final ColumnTablePanel owner;

    protected ComposeAction(ColumnTablePanel owner)
    {
        super(Resources.getText(""));
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        TextInputDialog dialog = new TextInputDialog(owner.getHost().getFrame(), Resources.getText(""), true);
        dialog.pack();
        Settings.centerOnParent(dialog);
        dialog.setVisible(true);
        // The result is read right after setVisible returns; cancelling or an empty text imports
        // nothing.
        if (dialog.isAccepted() && dialog.getResult().length() > 0)
            owner.importEntries(dialog.getResult());
    }
}
