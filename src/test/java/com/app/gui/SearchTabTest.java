/*
 * Drives the window's search panel, dual table panel and layout saving through their Swing
 * components. UI work runs on the event thread via onEdt, and await polls until a condition holds.
 * One window is started for the whole class, so all tests share its tabs, result tabs and core
 * state and must leave fields as they found them. Private components and core lists are reached by
 * field name, so renaming those fields breaks these tests.
 */
package com.app.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mm.gui.field.NumericField;
import com.mm.model.Message;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.app.gui.TestWindow.await;
import static com.app.gui.TestWindow.field;
import static com.app.gui.TestWindow.onEdt;

/** The window's tabs (search, dual table, layout) driven as a user drives them, against the stand-in core. */
public class SearchTabTest {

    /**
     * The core the window talks to, read once from TestWindow; its lists are inspected through
     * field to check what it received.
     */
    private static Object core;
    private static MainWindow window;

    @BeforeClass
    public static void connect() throws Exception {
        window = TestWindow.start();
        core = TestWindow.core;
    }

    /**
     * Returns the first tab assignable to the type, scanning in tab order; fails with the type's
     * name when no tab matches.
     */
    private static <T> T tab(Class<T> type) {
        for (int i = 0; i < window.getTabs().getTabCount(); i++)
            if (type.isInstance(window.getTabs().getComponentAt(i))) return type.cast(window.getTabs().getComponentAt(i));
        throw new AssertionError(type.getName());
    }

    @Test
    public void enterInAFieldSendsTheQueryAndTheAnswerFillsANewResultTab() throws Exception {
        SearchPanel search = tab(SearchPanel.class);
        JTabbedPane results = field(search, "tabs");
        // Counted first so the wait below can look for exactly one more result tab.
        int before = onEdt(() -> results.getTabCount());
        onEdt(() -> {
            JComboBox type = field(search, "typeCombo");
            type.setSelectedIndex(0);
            JTextField start = field(search, "startField");
            start.setText("alpha");
            // postActionEvent fires the field's action as Enter would, before the button click.
            start.postActionEvent();
            ((JButton) field(search, "searchButton")).doClick();   // the button sends the same query
            return null;
        });
        await(() -> { try { return onEdt(() -> results.getTabCount()) == before + 1; } catch (Exception e) { return false; } });
        // The pause lets answer rows arrive after the tab appears, before the row count is read.
        Thread.sleep(300);
        assertEquals(2, (int) onEdt(() -> search.lastModel().getRowCount()));   // the two records named alpha
        for (Object row : onEdt(() -> search.lastModel().getRows()))
            assertTrue(((String) ((Message) row).getValueById(1)).contains("alpha"));
        assertTrue(onEdt(() -> ((JButton) field(search, "searchButton")).isEnabled()));    // busy state over
        assertEquals(false, onEdt(() -> ((JButton) field(search, "cancelButton")).isVisible()));
    }

    @Test
    public void aCancelledSearchShowsNoResultsEvenWhenTheNextSearchStartsAtOnce() throws Exception {
        SearchPanel search = tab(SearchPanel.class);
        JTabbedPane results = field(search, "tabs");
        int before = onEdt(() -> results.getTabCount());
        onEdt(() -> {
            ((JComboBox) field(search, "typeCombo")).setSelectedIndex(0);
            ((JTextField) field(search, "startField")).setText("alpha");
            ((JButton) field(search, "searchButton")).doClick();
            ((JButton) field(search, "cancelButton")).doClick();   // before the core's answer is shown
            ((JTextField) field(search, "startField")).setText("beta");
            ((JButton) field(search, "searchButton")).doClick();
            return null;
        });
        // The first wait sees the new tab; after the pause the count is checked again, so a late
        // tab from the cancelled query would fail the test.
        await(() -> { try { return onEdt(() -> results.getTabCount()) == before + 1; } catch (Exception e) { return false; } });
        Thread.sleep(500);
        assertEquals(before + 1, (int) onEdt(() -> results.getTabCount()));
        // A single row containing beta shows that none of the cancelled alpha query's rows reached
        // the shown model.
        assertEquals(1, (int) onEdt(() -> search.lastModel().getRowCount()));
        assertTrue(((String) onEdt(() -> ((Message) search.lastModel().getRows().get(0)).getValueById(1))).contains("beta"));
    }

    @Test
    public void aSearchTheLinkCannotSendIsRefusedAndLeavesThePanelIdle() throws Exception {
        SearchPanel search = tab(SearchPanel.class);
        // Reflection swaps Control's out writer for one on an unconnected PipedOutputStream, whose
        // writes throw IOException. The original writer is kept in link and restored in finally,
        // so later tests keep a working connection.
        java.lang.reflect.Field out = com.mm.model.Control.class.getDeclaredField("out");
        out.setAccessible(true);
        Object link = out.get(window.control);
        out.set(window.control, new com.mm.model.DataWriter(new java.io.PipedOutputStream()));   // each write fails
        try {
            onEdt(() -> {
                // startSearch must report false and leave the search button enabled, so the panel
                // is not stuck in its busy state.
                assertEquals(false, search.startSearch("alpha"));
                assertTrue(((JButton) field(search, "searchButton")).isEnabled());
                return null;
            });
        } finally {
            out.set(window.control, link);
        }
    }

    @Test
    public void theQueryIsBuiltFromTheFieldsOfTheChosenKind() throws Exception {
        SearchPanel search = tab(SearchPanel.class);
        onEdt(() -> {
            JComboBox type = field(search, "typeCombo");
            JTextField start = field(search, "startField");
            NumericField min = field(search, "minValueField");
            NumericField max = field(search, "maxValueField");
            String[] kinds = new String[type.getItemCount()];           // the kinds' names are hidden and all alike,
            for (int i = 0; i < kinds.length; i++) kinds[i] = "" + i;  // so the combo could not tell them apart
            type.setModel(new javax.swing.DefaultComboBoxModel(kinds));
            type.setSelectedIndex(0);

            start.setText("");
            assertNull(search.buildQuery());                           // nothing to search for
            start.setText("beta");
            assertNotNull(search.buildQuery().getCondition());         // a word
            type.setSelectedIndex(8);                                  // the kind with number bounds
            assertTrue(min.isVisible() && max.isVisible());
            min.setText("10");
            max.setText("20");
            assertNotNull(search.buildQuery());
            min.setText("ten");
            assertNull(search.buildQuery());                           // an unreadable bound refuses the query
            // The fields are reset because the window is shared with the other tests of this
            // class.
            min.setText("");
            type.setSelectedIndex(0);
            assertTrue(!min.isVisible());
            start.setText("");
            return null;
        });
    }

    @Test
    public void theStatusCommandOfATopRowReachesTheCoreForThatRow() throws Exception {
        DualTablePanel dual = tab(DualTablePanel.class);
        // Waits until the core's rows fill the model before selecting the first one.
        await(() -> { try { return onEdt(() -> dual.getModel().getRowCount()) > 0; } catch (Exception e) { return false; } });
        onEdt(() -> {
            dual.getTopTable().setRowSelectionInterval(0, 0);
            new SetStatusAction(dual, "").actionPerformed(null);
            return null;
        });
        Message row = onEdt(() -> (Message) dual.getModel().getRows().elementAt(0));
        // The row's field 19 is the value the core's first transfer must take as its priority once
        // the command arrives.
        int status = row.getIntById(19);
        List<?> transfers = field(core, "transfers");
        Object transfer = transfers.get(0);
        await(() -> { try { return (Integer) field(transfer, "priority") == status; } catch (Exception e) { return false; } });
        Message held = field(transfer, "rec");
        // Equal digests show the command named the same record the selected row shows.
        assertTrue(java.util.Arrays.equals(held.getDigest(), row.getDigest()));
    }

    @Test
    public void theSearchTabKeepsItsDividerFromQuitToStart() throws Exception {
        SearchPanel search = tab(SearchPanel.class);
        onEdt(() -> {
            // The divider is moved away between save and restore, so only a real restore brings
            // back 211.
            search.setDividerLocation(211);
            search.saveLayout();            // the window saves each tab's layout on quit
            search.setDividerLocation(90);
            search.restoreLayout();         // and restores it at start
            assertEquals(211, search.getDividerLocation());
            return null;
        });
    }
}
