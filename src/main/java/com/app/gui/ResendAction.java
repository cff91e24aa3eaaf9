package com.app.gui;

import com.mm.log.HostUtil;
import com.mm.model.Message;
import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Adds the selected host to the core once more (address and port of its row),
 * which makes the core contact it again.
 */
class ResendAction extends AbstractAction
{
    private final ColumnTablePanel owner;

    protected ResendAction(ColumnTablePanel owner)
    {
        super(Resources.getText(""));
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        int[] selected = ColumnTablePanel.getTable(owner).getSelectedRows();
        if (selected.length != 1)
            return;
        Message row = (Message)owner.getModel().getRows().elementAt(ColumnTablePanel.getTable(owner).toModelRow(selected[0]));
        owner.addHost(HostUtil.formatIpv4(row.getIntById(16) & 0xFFFFFFFFL), row.getIntById(15));
    }
}
