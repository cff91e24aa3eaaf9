/*
 * Selection listener that recomputes the column table panel's buttons whenever the table selection
 * changes, whichever rows the event covers.
 */
package com.app.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener
    implements ListSelectionListener
{

    private final ColumnTablePanel owner;

    TableSelectionListener(ColumnTablePanel panel)
    {
        owner = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        owner.refreshButtons();
    }
}
