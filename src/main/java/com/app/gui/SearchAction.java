/*
 * A null query from buildQuery or a lost connection ends the action before any panel state
 * changes. Otherwise the stored query, offset and count are reset and the next-page controls
 * hidden, so later pages count from zero; the host's searching flag is set only when sendQuery did
 * not throw.
 */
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
    private final SearchPanel panel;

    protected SearchAction(SearchPanel panel)
    {
        super(Resources.getText(""));
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        Filter query = panel.buildQuery();
        if (query == null)
            return;
        // Default terms are applied before the connection check, and the result replaces the query
        // that is stored and sent.
        query = SearchPanel.applyDefaultTerms(panel, query);
        if (!panel.getHost().getConnection().isConnected())
        {
            panel.getHost().showError(Resources.getText(""));
            return;
        }
        SearchPanel.setCurrentQuery(panel, query);
        SearchPanel.setResultOffset(panel, 0);
        SearchPanel.setResultCount(panel, 0);
        SearchPanel.getCountLabel(panel).setText("");
        SearchPanel.getNextPageAction(panel).setEnabled(false);
        SearchPanel.getNextPageButton(panel).setVisible(false);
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
