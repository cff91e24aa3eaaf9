/*
 * Walks the selected rows in view order, maps each to its model row, takes that Message from the
 * model's row vector and formats it with StringUtils.formatPacket, one per line, then puts the
 * text on the system clipboard.
 */
package com.app.gui;

import com.mm.log.StringUtils;
import com.mm.model.Message;
import com.mm.util.Resources;

import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

/**
 * Copies the selected records of the item browser to the clipboard as link text.
 */
class CopyRecordsAction extends AbstractAction
{
    private final ItemBrowserPanel owner;

    protected CopyRecordsAction(ItemBrowserPanel owner)
    {
        super(Resources.getText(""));
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        Vector rows = ItemBrowserPanel.getTableModel(owner).getRows();
        int[] selected = ItemBrowserPanel.getTable(owner).getSelectedRows();
        StringBuffer text = new StringBuffer();
        // With no rows selected the clipboard receives an empty string.
        for (int i = 0; i < selected.length; i++)
        {
            // Mapping through toModelRow keeps the copied records right when the table is sorted.
            Message message = (Message)rows.elementAt(ItemBrowserPanel.getTable(owner).toModelRow(selected[i]));
            text.append(StringUtils.formatPacket(message)).append("\n");
        }
        owner.getToolkit().getSystemClipboard().setContents(new StringSelection(new String(text)), ItemBrowserPanel.getClipboardOwner());
    }
}
