/*
 * Keeps a table's saved column choice in step with its column model. After a column is added,
 * removed or moved, the visible header names are collected in display order and stored through the
 * owner's model together with its translated names. Additions and removals also make the panel
 * refresh and rebuild its columns, while moves only save the new order; margin and selection
 * changes are ignored.
 */
package com.app.gui;

import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumnModel;

class ColumnModelListener
    implements TableColumnModelListener
{

    private final ColumnTablePanel owner;

    ColumnModelListener(ColumnTablePanel panel)
    {
        owner = panel;
    }

    /**
     * Reads the source model's headers from left to right, so the saved list follows the current
     * view order; every header value must be a String or the cast fails.
     */
    public void collectColumnNames(TableColumnModelEvent e)
    {
        TableColumnModel model = (TableColumnModel)e.getSource();
        Vector activeColumns = new Vector();
        for(int i = 0; i < model.getColumnCount(); i++)
        {
            String header = (String)model.getColumn(i).getHeaderValue();
            activeColumns.add(header);
        }

        owner.getModel().saveColumnSelection(activeColumns, owner.getModel().getTranslatedColumnNames());
    }

    @Override
    public void columnAdded(TableColumnModelEvent e)
    {
        collectColumnNames(e);
        owner.refreshColumns();
        owner.rebuildColumns();
    }

    @Override
    public void columnMarginChanged(ChangeEvent e)
    {
    }

    @Override
    public void columnRemoved(TableColumnModelEvent e)
    {
        collectColumnNames(e);
        owner.refreshColumns();
        owner.rebuildColumns();
    }

    @Override
    public void columnSelectionChanged(ListSelectionEvent e)
    {
    }

    @Override
    public void columnMoved(TableColumnModelEvent e)
    {
        collectColumnNames(e);
    }
}
