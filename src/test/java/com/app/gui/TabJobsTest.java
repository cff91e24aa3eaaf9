/*
 * Exercises the jobs of each tab against the core reached through TestWindow. It covers result
 * tabs opened by queries, double-click requests, closing tabs, copying links and adding or
 * removing items. It also covers host checks and flags, refreshing the side-by-side tables, help
 * navigation, the column chooser and the item browser. connect calls TestWindow.start before each
 * test. UI actions run on the event thread through onEdt or get, and await polls until the core's
 * answer is visible; the core's lists are read by field name.
 */
package com.app.gui;

import static com.app.gui.TestWindow.await;
import static com.app.gui.TestWindow.field;
import static com.app.gui.TestWindow.get;
import static com.app.gui.TestWindow.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mm.gui.popup.ScreenBoundPopupMenu;
import com.mm.gui.table.SortableTable;
import com.mm.log.Settings;
import com.mm.model.Message;
import com.mm.model.RecordTableModel;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.Before;
import org.junit.Test;

/** The jobs of the window's tabs (results, items, hosts, side-by-side tables, help, columns), against the stand-in core. */
public class TabJobsTest {
  private MainWindow window;

  @Before
  public void connect() throws Exception {
    window = TestWindow.start();
  }

  /** The core's answer to a query opens a new result tab; its table. */
  private SortableTable newResults(String query) throws Exception {
    JTabbedPane tabs = SearchPanel.getTabbedPane(window.searchPanel);
    // The count is taken before the send, so the wait ends when the answer has added exactly one
    // tab, and the newest table is then returned.
    int before = get(() -> tabs.getTabCount());
    window.getClient().send(query);
    await(() -> get(() -> tabs.getTabCount()) == before + 1);
    return get(() -> window.searchPanel.lastTable());
  }

  private static Message row(RecordTableModel model, SortableTable table, int viewRow) {
    // Converts the view row to a model row first because the table may be sorted; without this the
    // wrong record would be read.
    return (Message) model.getRows().elementAt(table.toModelRow(viewRow));
  }

  /** Whether the core holds this record among its "transfers" or "uploads". */
  private static boolean held(String list, byte[] digest) throws Exception {
    // Digests are compared by content with Arrays.equals, because arrays' own equals compares
    // identity.
    for (Object entry : ((List<?>) field(TestWindow.core, list)).toArray())
      if (Arrays.equals(((Message) field(entry, "rec")).getDigest(), digest))
        return true;
    return false;
  }

  @Test
  public void doubleClickingAResultRowAsksTheCoreForThatRecord() throws Exception {
    SortableTable table = newResults("a");
    RecordTableModel model = window.searchPanel.lastModel();
    // Picks the first row whose record the core holds neither as a transfer nor as an upload, so
    // its later appearance in transfers can only come from the double-click.
    int free = onEdt(() -> {
      for (int i = 0; i < table.getRowCount(); i++)
        if (!held("transfers", row(model, table, i).getDigest()) && !held("uploads", row(model, table, i).getDigest()))
          return i;
      return -1;
    });
    assertTrue(free >= 0);
    byte[] digest = get(() -> row(model, table, free).getDigest());
    onEdt(() -> {
      table.setRowSelectionInterval(free, free);
      // A MOUSE_CLICKED event with click count 2 and the left button, at 5,5, acts as a
      // double-click on the selected row.
      table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
      return null;
    });
    await(() -> { try { return held("transfers", digest); } catch (Exception e) { return false; } });
    window.getClient().send(digest); // the core lets it go again
    // Waits until the record leaves transfers, so it is free again for later tests.
    await(() -> { try { return !held("transfers", digest); } catch (Exception e) { return false; } });
  }

  @Test
  public void theTabMenuClosesTheTabTheOthersOrAllAndEachTabKeepsItsTable() throws Exception {
    SearchPanel search = window.searchPanel;
    JTabbedPane tabs = SearchPanel.getTabbedPane(search);
    // kept is the first of the three new result tabs and must survive the close-others step below.
    SortableTable kept = newResults("alpha");
    newResults("beta");
    newResults("gamma");
    int count = get(() -> tabs.getTabCount());
    onEdt(() -> {
      assertTrue(SearchPanel.isSearchActive(search));              // the results stream into the last tab
      new CloseTabAction(search).actionPerformed(null);       // the selected, last one
      assertFalse(SearchPanel.isSearchActive(search));             // which ends the search
      assertEquals(count - 1, tabs.getTabCount());
      // After the last tab is closed, index count - 3 is the alpha tab; for example, with count 5
      // there are 4 tabs left and alpha is at index 2.
      tabs.setSelectedIndex(count - 3);
      new CloseOtherTabsAction(search).actionPerformed(null);
      assertEquals(1, tabs.getTabCount());
      assertSame(kept, ((JScrollPane) tabs.getSelectedComponent()).getViewport().getView());
      assertSame(kept, search.currentTable());
      new CloseAllTabsAction(search).actionPerformed(null);
      assertEquals(0, tabs.getTabCount());
      // Closing all tabs must also empty the panel's table and model lists, not just the tab pane.
      assertEquals(0, SearchPanel.getTables(search).size() + SearchPanel.getModels(search).size());
      return null;
    });
  }

  @Test
  public void copyPutsOneLinkLinePerSelectedRowOnTheClipboard() throws Exception {
    SortableTable table = newResults("alpha");
    RecordTableModel model = window.searchPanel.lastModel();
    String text = onEdt(() -> {
      // Selects every row, so the clipboard should hold one line per row, in view order.
      table.setRowSelectionInterval(0, table.getRowCount() - 1);
      new CopySelectedAction(window.searchPanel).actionPerformed(null);
      return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    });
    String[] lines = text.split("\n");
    assertEquals((int) get(() -> table.getRowCount()), lines.length);
    for (int i = 0; i < lines.length; i++) {
      int index = i;
      Message row = get(() -> row(model, table, index));
      // Each line must carry the row's value 1 and its digest in hex.
      assertTrue(lines[i].contains((String) row.getValueById(1)) && lines[i].contains(Message.toHex(row.getDigest())));
    }
  }

  @Test
  public void itemsAddedAndRemovedReachTheCoreAndTheButtonsComeBackWithItsAnswer() throws Exception {
    ItemBrowserPanel items = window.itemPanel;
    JList list = ItemBrowserPanel.getList(items);
    // Two temporary directories give paths the core has not seen before; they are deleted in
    // finally.
    File one = Files.createTempDirectory("tabs2").toFile();
    File two = Files.createTempDirectory("tabs2").toFile();
    int before = get(() -> list.getModel().getSize());
    try {
      onEdt(() -> {
        items.appendItem(one.getAbsolutePath(), false); // what the add button does with the chosen folder
        items.appendItem(two.getAbsolutePath(), false);
        return null;
      });
      await(() -> get(() -> list.getModel().getSize()) == before + 2);
      onEdt(() -> {
        list.setSelectionInterval(before, before + 1);
        ((JButton) field(items, "removeButton")).doClick(); // the core numbers the rest anew: highest goes first
        return null;
      });
      // Waits for the shorter list and for both buttons to be enabled again, which happens only
      // after the core answers.
      await(() -> get(() -> list.getModel().getSize() == before && ItemBrowserPanel.getAddButton(items).isEnabled()
          && ItemBrowserPanel.getReloadButton(items).isEnabled()));
      assertFalse(((List<?>) field(TestWindow.core, "items")).contains(one.getAbsolutePath()));
    } finally {
      one.delete();
      two.delete();
    }
  }

  @Test
  public void aHostIsCheckedBeforeItIsSentAndARowIsFlaggedAndReloaded() throws Exception {
    ColumnTablePanel hosts = window.hostPanel;
    SortableTable table = ColumnTablePanel.getTable(hosts);
    List<?> held = field(TestWindow.core, "hosts");
    int before = held.size();
    onEdt(() -> {
      hosts.addHost("127.0.0.2", 4667); // the address separator is hidden: no host reads as an address
      hosts.reloadFromServer();
      return null;
    });
    // The host is refused before sending, so after the reload the table matches the core's
    // unchanged list.
    await(() -> get(() -> hosts.getModel().getRowCount()) == before);
    // The popup is found among the table's child components; its last entry is the flag submenu
    // and its first is reload.
    ScreenBoundPopupMenu menu = get(() -> (ScreenBoundPopupMenu) Arrays.stream(table.getComponents())
        .filter(c -> c instanceof ScreenBoundPopupMenu).findFirst().get());
    Message flagged = onEdt(() -> {
      table.setRowSelectionInterval(0, 0);
      JMenu flags = (JMenu) menu.getComponent(menu.getComponentCount() - 1);
      flags.getItem(0).doClick();
      ((JMenuItem) menu.getComponent(0)).doClick(); // reload
      return row(hosts.getModel(), table, 0);
    });
    assertEquals(2, flagged.getIntById(14)); // the flag labels are hidden and alike: each reads as the first code
    // Waits until the reload replaces the row object, which shows the table was refilled from the
    // core.
    await(() -> get(() -> row(hosts.getModel(), table, 0)) != flagged);
    assertEquals(before, held.size());
    assertEquals(before, (int) get(() -> hosts.getModel().getRowCount()));
  }

  @Test
  public void afterANewLogInTheEmptiedHostTableHoldsNoSelectionToResendOrSort() throws Exception {
    ColumnTablePanel hosts = window.hostPanel;
    SortableTable table = ColumnTablePanel.getTable(hosts);
    onEdt(() -> {
      hosts.reloadFromServer();
      return null;
    });
    await(() -> get(() -> table.getRowCount()) > 0);
    onEdt(() -> {
      table.setRowSelectionInterval(0, 0);
      return null;
    });
    // A new log-in empties the host table; the resend action and a header click must then cope
    // with no rows and no selection without throwing.
    TestWindow.connect(window);
    onEdt(() -> {
      assertEquals(0, table.getRowCount());
      assertEquals(0, table.getSelectedRowCount());
      ((ResendAction) field(hosts, "resendAction")).actionPerformed(null);
      table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
      return null;
    });
  }

  @Test
  public void refreshFillsTheSideBySideTablesFromTheCore() throws Exception {
    ResultSplitPanel split = window.resultPanel;
    // Sizes are taken before the refresh: the top model must match the core's records and the
    // bottom model its transfers.
    int records = ((List<?>) field(TestWindow.core, "records")).size();
    int transfers = ((List<?>) field(TestWindow.core, "transfers")).size();
    onEdt(() -> {
      split.topModel.clearRows();
      split.bottomModel.clearRows();
      split.refresh();
      return null;
    });
    await(() -> get(() -> split.topModel.getRowCount()) == records);
    await(() -> get(() -> split.bottomModel.getRowCount()) == transfers); // the records the core is fetching
  }

  @Test
  public void theHelpTabFollowsALinkAndGoesBackAndForward() throws Exception {
    HelpPanel help = window.browser;
    JEditorPane viewer = HelpPanel.getBrowser(help).getViewer();
    URL start = getClass().getResource("help-start.html");
    onEdt(() -> {
      help.openUrl(start);
      return null;
    });
    // Waits for both the page URL and a parsed link, since the viewer may load the page
    // asynchronously.
    await(() -> start.equals(viewer.getPage()) && link(viewer) != null);
    URL next = getClass().getResource("help-next.html"); // the link names it by its path among the program's files
    onEdt(() -> {
      // Fires an ACTIVATED hyperlink event directly, as a click on the link would.
      viewer.fireHyperlinkUpdate(new HyperlinkEvent(viewer, HyperlinkEvent.EventType.ACTIVATED, link(viewer)));
      return null;
    });
    await(() -> next.equals(viewer.getPage()) && HelpPanel.getBackButton(help).isEnabled());
    onEdt(() -> {
      HelpPanel.getBackButton(help).doClick();
      return null;
    });
    await(() -> start.equals(viewer.getPage()) && HelpPanel.getForwardButton(help).isEnabled()); // the second button
    onEdt(() -> {
      HelpPanel.getForwardButton(help).doClick();
      return null;
    });
    await(() -> next.equals(viewer.getPage()));
  }

  /** The first link of the page shown, once it is loaded. */
  private static URL link(JEditorPane viewer) {
    // Any failure, such as a document that is not yet HTML or a missing href, yields null so await
    // keeps polling.
    try {
      HTMLDocument page = (HTMLDocument) viewer.getDocument();
      HTMLDocument.Iterator links = page.getIterator(HTML.Tag.A);
      // The href is resolved against the page's base so a relative link becomes a full URL.
      return links.isValid() ? new URL(page.getBase(), (String) links.getAttributes().getAttribute(HTML.Attribute.HREF)) : null;
    } catch (Exception e) {
      return null;
    }
  }

  @Test
  public void theColumnChooserTurnsAColumnOffAndSavedIndexesOutsideTheColumnsShowThemAll() throws Exception {
    SortableTable table = ColumnTablePanel.getTable(window.hostPanel);
    RecordTableModel model = window.hostPanel.getModel();
    // The chooser is the ColumnManager among the header's mouse listeners.
    ColumnManager chooser = (ColumnManager) Arrays.stream(table.getTableHeader().getMouseListeners())
        .filter(l -> l instanceof ColumnManager).findFirst().get();
    // The saved value is read first and restored in finally, so other tests see the settings
    // unchanged.
    String saved = Settings.getProperty("", null);
    try {
      int before = onEdt(() -> {
        Settings.removeProperty(""); // no choice saved: all columns
        model.reloadColumns();
        return model.getColumnCount();
      });
      onEdt(() -> {
        ((JCheckBoxMenuItem) chooser.createPopup().getComponent(0)).doClick(); // one column off
        assertTrue(model.getColumnCount() < before); // the saved indexes' separator is hidden: they read as one
        return null;
      });
    } finally {
      if (saved == null)
        Settings.removeProperty("");
      else
        Settings.setProperty("", saved);
      onEdt(() -> {
        model.reloadColumns();
        return null;
      });
    }
    // Indexes saved for a three-column table, naming column c, do not fit a one-column table, so
    // parsing gives null and all columns show.
    assertNull(model.parseColumnIndexes(model.formatColumnIndexes(new Vector(Arrays.asList("c")), new String[] { "a", "b", "c" }), new String[] { "a" }));
  }

  @Test
  public void theItemBrowserTableHoldsTheCoresRecordsAndItsPopupCopiesTheSelectedAsLinks() throws Exception {
    ItemBrowserPanel items = window.itemPanel;
    SortableTable table = ItemBrowserPanel.getTable(items);
    List<?> records = field(TestWindow.core, "records");
    onEdt(() -> {
      items.clearContents(); // empty, as on a lost link
      ItemBrowserPanel.getReloadButton(items).doClick(); // reload
      return null;
    });
    // Waits until the reload has brought back every record the core holds.
    await(() -> get(() -> table.getRowCount()) == records.size());
    ScreenBoundPopupMenu menu = get(() -> (ScreenBoundPopupMenu) Arrays.stream(table.getComponents())
        .filter(c -> c instanceof ScreenBoundPopupMenu).findFirst().get());
    String text = onEdt(() -> {
      // Selects every record, so the copy should give one line per record, each containing its
      // digest in hex.
      table.setRowSelectionInterval(0, records.size() - 1);
      ((JMenuItem) menu.getComponent(0)).doClick(); // copy
      return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    });
    for (Object record : records)
      assertTrue(text.contains(Message.toHex(((Message) record).getDigest())));
    assertEquals(records.size(), text.split("\n").length);
  }
}
