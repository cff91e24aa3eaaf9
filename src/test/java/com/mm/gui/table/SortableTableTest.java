/*
 * Drives a SortableTable over a DefaultTableModel. Sorting is done with real mouse clicks
 * dispatched to its header. The table must also follow a data-changed event from its model and
 * scroll a given row into view. Table and model live in fields because they are built in one
 * event-thread block and used from later ones. invokeAndWait orders those blocks with the test
 * thread.
 */
package com.mm.gui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Test;

/** Sorting a SortableTable by clicks on a column header, following its model, scrolling to a row. */
public class SortableTableTest {

    /**
     * This field is written on the event thread and read in later invokeAndWait blocks and on the
     * test thread. Each invokeAndWait finishes before the next step, so those reads see the write.
     */
    private SortableTable table;
    private DefaultTableModel base;

    @Test
    public void headerClickSortsAndSecondClickReverses() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            base = new DefaultTableModel(new Object[] {"name", "size"}, 0);
            for (String s : new String[] {"delta", "alpha", "echo", "charlie", "bravo"}) {
                base.addRow(new Object[] {s, s.length()});
            }
            table = new SortableTable();
            table.setModel(base);
            // Giving the table and header a size makes header point (10, 5) fall inside the first
            // column, so the click sorts by name.
            table.setSize(300, 200);
            table.getTableHeader().setSize(300, 20);
        });

        List<String> first = clickAndRead();
        List<String> sorted = new ArrayList<>(first);
        Collections.sort(sorted);
        List<String> reversed = new ArrayList<>(sorted);
        Collections.reverse(reversed);
        // The direction of the first sort is not fixed, so either ascending or descending order
        // passes.
        assertTrue("sorted after one click: " + first, first.equals(sorted) || first.equals(reversed));

        List<String> second = clickAndRead();
        // After reversing, the first click's order must equal the second click's order. That is,
        // the second click flips the direction.
        Collections.reverse(first);
        assertEquals(first, second);
        // the view rows still map onto the right model rows
        assertEquals(second.get(0), base.getValueAt(table.toModelRow(0), 0));
    }

    @Test
    public void rowsAddedWithADataChangedEventAreShown() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            base = new DefaultTableModel(new Object[] {"name"}, 0);
            base.addRow(new Object[] {"alpha"});
            table = new SortableTable();
            table.setModel(base);
            // The row goes straight into the data vector, skipping addRow's insert event. The
            // table can only learn of it from the data-changed event that follows.
            base.getDataVector().add(new Vector<Object>(List.of("bravo")));
            base.fireTableDataChanged();
            assertEquals(2, table.getRowCount());
            assertEquals("bravo", table.getValueAt(1, 0));
        });
    }

    @Test
    public void scrollToRowShowsThatRow() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            base = new DefaultTableModel(new Object[] {"name"}, 1000);
            table = new SortableTable();
            table.setModel(base);
            JScrollPane pane = new JScrollPane(table);
            pane.setSize(300, 200);
            // Laying out the pane and its viewport gives the viewport a real size. Without this
            // the visible rectangle would stay empty and no row could intersect it.
            pane.doLayout();
            pane.getViewport().doLayout();
            // Row 500 scrolls down from the top, then row 20 scrolls back up, so both directions
            // are checked.
            for (int row : new int[] {500, 20}) {
                table.scrollToRow(row);
                assertTrue("row " + row, table.getVisibleRect().intersects(table.getCellRect(row, 0, false)));
            }
        });
    }

    private List<String> clickAndRead() throws Exception {
        List<String> names = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            JTableHeader header = table.getTableHeader();
            // This is a single click (count 1, no modifiers) at x 10, y 5, which lies inside the
            // first column's header cell.
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, 10, 5, 1, false));
            for (int row = 0; row < table.getRowCount(); row++) {
                names.add((String) table.getValueAt(row, 0));
            }
        });
        // The list is filled on the event thread, and invokeAndWait has returned, so it is
        // complete here.
        return names;
    }
}
