/*
 * Swing action that moves the selected table rows to the front of the owner's row vector in
 * selection order, refreshes the model and reselects them.
 */
package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

/**
 * Moves the selected hosts to the top of the table, keeping their order.
 */
class MoveUpAction extends AbstractAction
{
    private final ColumnTablePanel owner;

    protected MoveUpAction(ColumnTablePanel owner)
    {
        super(Resources.getText(""));
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        // View indices are mapped to model rows before lookup.
        int[] selected = ColumnTablePanel.getTable(owner).getSelectedRows();
        Vector rows = owner.getModel().getRows();
        Vector moved = new Vector();
        for (int i = 0; i < selected.length; i++)
            moved.add(rows.elementAt(ColumnTablePanel.getTable(owner).toModelRow(selected[i])));
        rows.removeAll(moved);
        rows.addAll(0, moved);
        owner.getModel().fireTableDataChanged();
        // The moved rows now occupy model indices 0 through moved.size() - 1, which is the range
        // reselected.
        ColumnTablePanel.getTable(owner).getSelectionModel().setSelectionInterval(0, moved.size() - 1);
    }
}
