package com.app.gui;

import com.mm.log.Log;
import com.mm.model.Filter;
import com.mm.util.Resources;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

/**
 * Runs the search of the search tab: builds the query from the form, adds the
 * default exclusion terms and sends it to the core.
 */
class SearchAction extends AbstractAction
{
    private final MainPanel panel;

    protected SearchAction(MainPanel panel)
    {
        super(Resources.getText(""));
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        Filter query = panel.buildQuery();
        if (query == null)
            return;
        query = MainPanel.applyDefaultTerms(panel, query);
        if (!panel.getHost().getConnection().isConnected())
        {
            panel.getHost().showError(Resources.getText(""));
            return;
        }
        MainPanel.setCurrentQuery(panel, query);
        MainPanel.setResultOffset(panel, 0);
        MainPanel.setResultCount(panel, 0);
        MainPanel.getCountLabel(panel).setText("");
        MainPanel.getNextPageAction(panel).setEnabled(false);
        MainPanel.getNextPageButton(panel).setVisible(false);
        try
        {
            panel.getHost().getClient().sendQuery(query);
        }
        catch (IOException ex)
        {
            Log.reportException(ex);
            return;
        }
        panel.getHost().setSearching(true);
    }
}
