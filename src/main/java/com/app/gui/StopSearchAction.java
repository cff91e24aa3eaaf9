package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancels the running search: results that still arrive are no longer added.
 */
class StopSearchAction extends AbstractAction
{
    private final SearchPanel panel;

    protected StopSearchAction(SearchPanel panel)
    {
        super(Resources.getText(""));
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        SearchPanel.setSearchActive(panel, false);
        panel.updateButtons();
        panel.getHost().setSearching(false);
    }
}
