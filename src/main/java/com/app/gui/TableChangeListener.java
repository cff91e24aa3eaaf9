/*
 * Refreshes the panel's buttons on every model change. It also refreshes the columns when both the
 * first and last row are HEADER_ROW, which is the form a table structure-change event takes.
 */
package com.app.gui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener
    implements TableModelListener
{

    private final ColumnTablePanel owner;

    TableChangeListener(ColumnTablePanel panel)
    {
        owner = panel;
    }

    @Override
    public void tableChanged(TableModelEvent e)
    {
        owner.refreshButtons();
        if(e.getFirstRow() == TableModelEvent.HEADER_ROW && e.getLastRow() == TableModelEvent.HEADER_ROW)
            owner.refreshColumns();
    }
}
