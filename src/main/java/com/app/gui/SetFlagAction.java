package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.event.TableModelEvent;

/**
 * Sets the flag column of the selected hosts to the code its menu label stands for
 * (the twin of SetStatusAction in the dual table).
 */
class SetFlagAction extends AbstractAction
{
    private final ColumnTablePanel owner;
    private final String label;

    protected SetFlagAction(ColumnTablePanel owner, String label)
    {
        super(label);
        this.owner = owner;
        this.label = label;
    }

    public void actionPerformed(ActionEvent e)
    {
        int code;
        if (label.equals(Resources.getText("")))
            code = 2;
        else if (label.equals(Resources.getText("")))
            code = 0;
        else
            code = 1;
        int[] selected = ColumnTablePanel.getTable(owner).getSelectedRows();
        for (int i = 0; i < selected.length; i++)
            owner.getModel().setRowTally(ColumnTablePanel.getTable(owner).toModelRow(selected[i]), code);
        owner.getModel().fireTableChanged(new TableModelEvent(owner.getModel(), 0, owner.getModel().getRowCount() - 1));
        ColumnTablePanel.getTable(owner).updateUI();
    }
}
