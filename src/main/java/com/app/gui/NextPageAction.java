package com.app.gui;

import com.mm.log.Log;
import com.mm.util.Resources;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

/**
 * Asks the core for the next page of the current search; the page arrives in a
 * new result tab titled with its offset.
 */
class NextPageAction extends AbstractAction
{
    private final SearchPanel panel;

    protected NextPageAction(SearchPanel panel)
    {
        super(Resources.getText(""));
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (SearchPanel.getCurrentQuery(panel) == null)
            return;
        SearchPanel.nextResultOffset(panel);
        setEnabled(false);
        SearchPanel.getNextPageButton(panel).setVisible(false);
        try
        {
            panel.getHost().getClient().requestMoreResults(SearchPanel.getCurrentQuery(panel));
        }
        catch (IOException ex)
        {
            Log.reportException(ex);
            return;
        }
        panel.getHost().setSearching(true);
    }
}
