/*
 * Acts only when exactly one host row is selected; that view row is mapped to its model row, so
 * sorting does not change which record is copied.
 */
package com.app.gui;

import com.mm.model.RecordTableModel;
import com.mm.util.Resources;

import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Copies the values of the selected host row, one column a line, to the clipboard.
 */
class CopyDetailsAction extends AbstractAction
{
    private final ColumnTablePanel owner;

    protected CopyDetailsAction(ColumnTablePanel owner)
    {
        super(Resources.getText(""));
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        int[] selected = ColumnTablePanel.getTable(owner).getSelectedRows();
        if (selected.length != 1)
            return;
        int row = ColumnTablePanel.getTable(owner).toModelRow(selected[0]);
        RecordTableModel model = owner.getModel();
        StringBuffer text = new StringBuffer();
        for (int c = 0; c < model.getColumnCount(); c++)
            text.append(model.getColumnName(c)).append(" ").append(model.getValueAt(row, c)).append("\n");
        owner.getToolkit().getSystemClipboard().setContents(new StringSelection(new String(text)), ColumnTablePanel.getClipboardOwner());
    }
}
