/*
 * Listens on the table header: showPopup builds a fresh menu on each popup trigger, and the menu's
 * actions receive this manager and read its table, model, names and visible-column list through
 * the static accessors.
 */
package com.app.gui;

import com.mm.gui.popup.ScreenBoundPopupMenu;
import com.mm.gui.table.SortableTable;
import com.mm.model.RecordTableModel;
import com.mm.util.Resources;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * Column chooser of a record table: a right click on the header shows one check
 * item per column, the auto-resize switch and an item that shows all columns.
 * The choice is kept by the table model (RecordTableModel.saveColumnSelection).
 */
public class ColumnManager extends MouseAdapter
{
    private final SortableTable table;
    private final RecordTableModel model;
    private final String[] columnNames;
    /**
     * Snapshot of header values, refilled by each createPopup, so between popups it holds the
     * columns shown when the last menu was built.
     */
    private final Vector visibleColumns = new Vector();

    public ColumnManager(SortableTable table, RecordTableModel model)
    {
        this.table = table;
        this.model = model;
        // Names are read once, so the menu offers the columns the model had when this manager was
        // built.
        this.columnNames = model.getTranslatedColumnNames();
    }

    /**
     * Press and release are both checked because Swing reports the popup trigger on press on some
     * platforms and on release on others.
     */
    public void mousePressed(MouseEvent e)
    {
        showPopup(e);
    }

    public void mouseReleased(MouseEvent e)
    {
        showPopup(e);
    }

    private void showPopup(MouseEvent e)
    {
        if (!e.isPopupTrigger())
            return;
        createPopup().show(e.getComponent(), e.getX(), e.getY());
    }

    /**
     * Builds the menu from the columns the table shows now.
     */
    ScreenBoundPopupMenu createPopup()
    {
        visibleColumns.removeAllElements();
        TableColumnModel columns = table.getColumnModel();
        for (int i = 0; i < columns.getColumnCount(); i++)
            visibleColumns.add(columns.getColumn(i).getHeaderValue());
        ScreenBoundPopupMenu menu = new ScreenBoundPopupMenu();
        for (int i = 0; i < columnNames.length; i++)
        {
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(new ColumnToggleAction(this, columnNames[i]));
            // Checked when the name equals a visible header, e.g. names A, B, C with B and A shown
            // give A and B checked and C unchecked.
            item.setState(visibleColumns.contains(columnNames[i]));
            menu.add(item);
        }
        menu.addSeparator();
        JCheckBoxMenuItem resize = new JCheckBoxMenuItem(new AutoResizeAction(this, Resources.getText("")));
        // Checked for every auto-resize mode except AUTO_RESIZE_OFF.
        resize.setState(table.getAutoResizeMode() != JTable.AUTO_RESIZE_OFF);
        menu.add(resize);
        menu.add(new UpdateColumnsAction(this, Resources.getText("")));
        return menu;
    }

    static SortableTable getTable(ColumnManager manager)
    {
        return manager.table;
    }

    static JTable getTableView(ColumnManager manager)
    {
        return manager.table;
    }

    static Vector getVisibleColumns(ColumnManager manager)
    {
        return manager.visibleColumns;
    }

    static String[] getColumnNames(ColumnManager manager)
    {
        return manager.columnNames;
    }

    static RecordTableModel getModel(ColumnManager manager)
    {
        return manager.model;
    }
}
