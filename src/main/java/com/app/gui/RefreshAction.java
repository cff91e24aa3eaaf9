/*
 * Swing action whose only work is to call the owner panel's reloadFromServer; its label comes from
 * a resource text.
 */
package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Fetches the host list again.
 */
class RefreshAction extends AbstractAction
{
    private final ColumnTablePanel owner;

    protected RefreshAction(ColumnTablePanel owner)
    {
        super(Resources.getText(""));
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.reloadFromServer();
    }
}
