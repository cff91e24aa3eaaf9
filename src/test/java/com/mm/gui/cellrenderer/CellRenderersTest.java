/*
 * Checks the text that the icon text and icon label renderers put in a table cell. Each renderer
 * is called through getTableCellRendererComponent with a fresh JTable, row and column zero, and no
 * selection or focus. All checks run inside invokeAndWait, so the components are built and read on
 * the event thread.
 */
package com.mm.gui.cellrenderer;

import static org.junit.Assert.assertEquals;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

/** The texts the table cell renderers show for a cell's value. */
public class CellRenderersTest {

    @Test
    public void cellsShowTheirValueAsText() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            assertEquals("abc", text(new IconTextRenderer(), "abc")); // text is hidden only on request
            IconTextRenderer hiding = new IconTextRenderer();
            hiding.setHideText(true);
            assertEquals("", text(hiding, "abc"));
            // IconLabelRenderer returns a panel whose first child is the label, and a null value
            // must leave that label with empty text.
            JPanel cell = (JPanel) new IconLabelRenderer().getTableCellRendererComponent(new JTable(), null, false, false, 0, 0);
            assertEquals("", ((JLabel) cell.getComponent(0)).getText()); // an empty cell
        });
    }

    /**
     * The cast assumes the renderer hands back the JLabel itself, as IconTextRenderer does here.
     */
    private static String text(TableCellRenderer renderer, Object value) {
        Component c = renderer.getTableCellRendererComponent(new JTable(), value, false, false, 0, 0);
        return ((JLabel) c).getText();
    }
}
