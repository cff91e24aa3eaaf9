/*
 * Swing action that reads the system clipboard as plain text and passes it to the owner panel's
 * importEntries; an empty clipboard returns at once.
 */
package com.app.gui;

import com.mm.log.Log;
import com.mm.util.Resources;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

/**
 * Imports host entries from the text on the clipboard.
 */
class PasteHostsAction extends AbstractAction
{
    private final ColumnTablePanel owner;

    protected PasteHostsAction(ColumnTablePanel owner)
    {
        super(Resources.getText(""));
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        Transferable content = owner.getToolkit().getSystemClipboard().getContents(ColumnTablePanel.getClipboardOwner());
        if (content == null)
            return;
        try
        {
            // stringFlavor data is a String, so the cast holds; content with no text flavour
            // throws UnsupportedFlavorException, which is ignored, while read errors are logged.
            owner.importEntries((String)content.getTransferData(DataFlavor.stringFlavor));
        }
        catch (UnsupportedFlavorException ex)
        {
        }
        catch (IOException ex)
        {
            Log.reportException(ex);
        }
    }
}
