/*
 * List selection listener that makes the search panel refresh its selection state on every
 * selection event, including the ones sent while the selection is adjusting.
 */
package com.app.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PanelSelectionListener
    implements ListSelectionListener
{

    private final SearchPanel owner;

    PanelSelectionListener(SearchPanel panel)
    {
        owner = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        owner.refreshSelection();
    }
}
