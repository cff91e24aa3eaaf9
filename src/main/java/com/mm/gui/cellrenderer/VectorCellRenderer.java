/*
 * Shows a Vector cell value as a list through the inherited ListRendererBase, matching the row's
 * selection; one instance serves every cell.
 */
package com.mm.gui.cellrenderer;

import com.mm.gui.forms.ListRendererBase;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the contents of a vector cell value as a list.
 */
public class VectorCellRenderer
        extends ListRendererBase
        implements TableCellRenderer {

    public Component getTableCellRendererComponent(
            JTable tbl, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {

        // Any non-null value that is not a Vector throws ClassCastException here.
        setItems((Vector) value);
        setSelected(isSelected);

        return this;
    }

}
