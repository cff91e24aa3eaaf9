/*
 * Builds a vertical split pane holding two sortable record tables, each backed by its own
 * RecordTableModel and given a right-click menu whose shared action objects are enabled or
 * disabled as that table's selection changes. The host window feeds data in through the add,
 * remove and update methods, which change a model and then fire table-model events or refresh the
 * table. Top-table edits end with requestPendingItems, which asks the host's connection for
 * records not yet loaded and marks them pending under the record's hex digest, the same key
 * addToTopModel uses to queue loaded entries. saveLayout writes the divider position, both
 * auto-resize modes and each column's preferred width, keyed by its label key, to Settings, and
 * restoreLayout reads them back, with getColumnWidth supplying the top table's default widths.
 */
package com.app.gui;

import com.mm.gui.popup.ScreenBoundPopupMenu;
import com.mm.gui.table.SortableTable;
import com.mm.gui.cellrenderer.ByteSizeRenderer;
import com.mm.log.Log;
import com.mm.log.Settings;
import com.mm.model.Message;
import com.mm.model.Ratio;
import com.mm.model.RecordTableModel;
import com.mm.model.SqlToken;
import com.mm.model.TransferStats;
import com.mm.util.Resources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.ClipboardOwner;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;

/**
 * Split pane containing two record tables, each with its own popup menu.
 */
public class DualTablePanel extends BuildFlags {
    // Top panel components
    private RecordTableModel topModel;
    /**
     * Selected rows are view indices; updateTopSelectionState converts each with toModelRow before
     * reading topModel's row vector, since view and model order can differ.
     */
    private SortableTable topTable;

    // Bottom panel components
    private RecordTableModel bottomModel;
    /**
     * Unlike the top table, this one resizes the following columns when one is widened, unless
     * restoreBottomColumnWidths loads another mode.
     */
    private SortableTable bottomTable;

    // Buttons
    private JButton addButton;
    private JButton removeButton;
    private JButton downloadButton;
    private JButton uploadButton;
    private JButton refreshButton;
    private JButton deleteButton;
    private JButton renameButton;
    private JButton moveButton;
    private JButton previewButton;
    
    // Action objects
    private SaveSelectedAction saveAction = new SaveSelectedAction(this);
    /**
     * These instances are created during field initialization, which runs right after super(host)
     * and before the constructor body, so the popup builders can add them. Each menu holds the
     * same instance, so the setEnabled calls in the selection-update methods change the menu items
     * directly.
     */
    private SendSelectedAction sendAction = new SendSelectedAction(this);
    private TopTableNoOpAction noOpAction = new TopTableNoOpAction(this);
    private RemoveRowsAction removeCompletedAction = new RemoveRowsAction(this);
    private CopyRowsAction copyAction = new CopyRowsAction(this);
    private PasteAction pasteAction = new PasteAction(this);
    private NoOpAction downloadAction = new NoOpAction(this);
    private StubAction openAction = new StubAction(this);
    
    // Popup menus
    private ScreenBoundPopupMenu topPopupMenu;
    private ScreenBoundPopupMenu bottomPopupMenu;

    // Shared empty clipboard owner
    private static ClipboardOwner emptyClipboardOwner = new ClipboardOwnerIgnore();

    /**
     * Assigned in the constructor; getDividerLocation and setDividerLocation, and through them
     * saveLayout and restoreLayout, read it.
     */
    private JSplitPane splitPane;

    /**
     * Constructor that builds the dual-table panel.
     *
     * @param host main window reference
     */
    public DualTablePanel(MainWindow host) {
        super(host);
        // Build the top panel
        JPanel topPanel = createTopPanel();

        // Build the bottom panel
        JPanel bottomPanel = createBottomPanel();

        // Initialize action states from the current selections
        updateTopSelectionState();
        // Both tables exist now, so every selection-dependent action starts disabled. The status
        // text ends up as the top table's no-selection text, because the bottom update leaves the
        // text alone when nothing is selected.
        updateBottomSelectionState();

        // Create split pane
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topPanel, bottomPanel);
        splitPane.setOneTouchExpandable(true);
        splitPane.setResizeWeight(0.6); // 60% for top, 40% for bottom
        splitPane.setBorder(BorderFactory.createEmptyBorder());

        // Add split pane to main panel
        getContent().add(splitPane, decodeString(""));
        
        getContent().setBackground(Color.black);
    }

    /**
     * Creates the top panel.
     */
    public JPanel createTopPanel() {
        // Create top table model
        topModel = new RecordTableModel();
        topModel.setMode(RecordTableModel.MODE_ONE);

        // Create top table
        topTable = new SortableTable();
        topTable.setModel(topModel);
        topTable.getModel().addTableModelListener(new TopModelListener(this));
        topTable.getTableHeader().addMouseMotionListener(new TopColumnDragHandler(this));
        topTable.getTableHeader().getColumnModel().addColumnModelListener(new TopColumnModelListener(this));
        topTable.getSelectionModel().addListSelectionListener(new TopSelectionListener(this));
        topTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // Allow horizontal scrolling

        // Configure column renderers
        configureTopRenderers();

        // Create panel with table
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        setTitledBorder(topPanel, Resources.getText(decodeString("")));
        // BoxLayout lays children out along the Y axis in the order added; the constraint argument
        // does not change the placement.
        topPanel.add(new JScrollPane(topTable), decodeString(""));
        
        // Add popup menu to top table (create and add it)
        topPopupMenu = createTopPopup();
        topTable.add(topPopupMenu);
        topTable.addMouseListener(new PopupMouseAdapter(topTable, topPopupMenu));
        // Attaching the same menu to the table and to its panel lets it open from either
        // component.
        topPanel.addMouseListener(new PopupMouseAdapter(topPanel, topPopupMenu));
        
        // Add column menu click handler
        topTable.getTableHeader().addMouseListener(new ColumnManager(topTable, topModel));

        return topPanel;
    }

    /**
     * Creates the bottom panel.
     */
    public JPanel createBottomPanel() {
        // Create bottom table model
        bottomModel = new RecordTableModel();
        // The top model uses MODE_ONE and this one MODE_TWO; each mode is set before its model is
        // given to the table.
        bottomModel.setMode(RecordTableModel.MODE_TWO);

        // Create bottom table
        bottomTable = new SortableTable();
        // Set before the model here, while the top table turns auto-resize off after attaching its
        // model so it can scroll horizontally.
        bottomTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        bottomTable.setModel(bottomModel);
        // Same four listeners as the top table, model, header drag, column model and selection,
        // each given this panel.
        bottomTable.getModel().addTableModelListener(new BottomModelListener(this));
        bottomTable.getTableHeader().addMouseMotionListener(new BottomColumnDragHandler(this));
        bottomTable.getTableHeader().getColumnModel().addColumnModelListener(new BottomColumnModelListener(this));
        bottomTable.getSelectionModel().addListSelectionListener(new BottomSelectionListener(this));

        // Configure column renderers
        configureBottomRenderers();

        // Create panel with table
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
        setTitledBorder(bottomPanel, Resources.getText(decodeString("")));
        bottomPanel.add(new JScrollPane(bottomTable), decodeString(""));
        
        // Add popup menu to bottom table (create and add it)
        bottomPopupMenu = createBottomPopup();
        bottomTable.add(bottomPopupMenu);
        bottomTable.addMouseListener(new PopupMouseAdapter(bottomTable, bottomPopupMenu));
        bottomPanel.addMouseListener(new PopupMouseAdapter(bottomPanel, bottomPopupMenu));
        
        // Add column menu click handler
        bottomTable.getTableHeader().addMouseListener(new ColumnManager(bottomTable, bottomModel));

        return bottomPanel;
    }

    /**
     * Builds a new menu from the shared action fields in a fixed order, then a submenu of three
     * SetStatusAction items labelled from Resources; createTopPanel calls it once.
     */
    private ScreenBoundPopupMenu createTopPopup() {
        ScreenBoundPopupMenu topPopupMenu = new ScreenBoundPopupMenu();
        topPopupMenu.add(saveAction);
        topPopupMenu.add(sendAction);
        topPopupMenu.add(noOpAction);
        topPopupMenu.add(removeCompletedAction);
        topPopupMenu.add(copyAction);
        topPopupMenu.add(pasteAction);
        JMenu statusMenu = new JMenu(Resources.getText(decodeString("")));
        statusMenu.add(new SetStatusAction(this, Resources.getText(decodeString(""))));
        statusMenu.add(new SetStatusAction(this, Resources.getText(decodeString(""))));
        statusMenu.add(new SetStatusAction(this, Resources.getText(decodeString(""))));
        topPopupMenu.add(statusMenu);
        return topPopupMenu;
    }

    /**
     * Holds only the two actions that updateBottomSelectionState enables and disables.
     */
    private ScreenBoundPopupMenu createBottomPopup() {
        ScreenBoundPopupMenu bottomPopupMenu = new ScreenBoundPopupMenu();
        bottomPopupMenu.add(downloadAction);
        bottomPopupMenu.add(openAction);
        return bottomPopupMenu;
    }

    private ScreenBoundPopupMenu createTopPopupAlt() {
        ScreenBoundPopupMenu topPopupMenu = new ScreenBoundPopupMenu();
        topPopupMenu.add(saveAction);
        topPopupMenu.add(sendAction);
        topPopupMenu.add(noOpAction);
        topPopupMenu.add(removeCompletedAction);
        topPopupMenu.add(copyAction);
        topPopupMenu.add(pasteAction);
        JMenu statusMenu = new JMenu(Resources.getText(decodeString("")));
        statusMenu.add(new SetStatusAction(this, Resources.getText(decodeString(""))));
        statusMenu.add(new SetStatusAction(this, Resources.getText(decodeString(""))));
        statusMenu.add(new SetStatusAction(this, Resources.getText(decodeString(""))));
        topPopupMenu.add(statusMenu);
        return topPopupMenu;
    }

    /**
     * Configures renderers for top table columns.
     */
    public void configureTopRenderers() {
        // BuildFlags.flag picks the path through the loop. When it is 0, every column is tested
        // against the whole chain of names; otherwise all inner blocks are skipped and only the
        // last test, which still compares with the first name, can set a renderer.
        int flag = BuildFlags.flag;

        TableColumnModel columnModel = topTable.getColumnModel();
        int index = 0;
        // The column count is read once, so columns added to the model later get no renderer from
        // this call.
        int total = columnModel.getColumnCount();
        // Set when the index must be checked before the next column is handled
        boolean checkBound = flag == 0;
        
        // Handle column renderers based on column name
        while (true) {
            // The bound test runs only while checkBound is set; once it passes, checkBound is
            // cleared and continue restarts the loop to process the column at index. With flag 0
            // and three columns, indexes 0, 1 and 2 are processed and the test at index 3 returns.
            if (checkBound)
            {
                if (index >= total)
                    return;
                checkBound = false;
                continue;
            }
            // findLabelKey maps the header text to its label key, the same key the save and
            // restore methods use to name stored widths.
            String columnName = RecordTableModel.findLabelKey((String) columnModel.getColumn(index).getHeaderValue());
            boolean isColumn = columnName.equals(SqlToken.tokens[2].keyword);
            // The labelled block lets the first matching name set its renderer and leave through
            // break assign. An unmatched step loads the next comparison into isColumn, and the
            // following block tests it.
            assign:
            {
                if (flag == 0)
                {
                    if (isColumn)
                    {
                        // A column matching the tokens[2] keyword gets trailingRenderer and no
                        // later test runs for it.
                        columnModel.getColumn(index).setCellRenderer(RecordTableModel.trailingRenderer);
                        if (flag == 0)
                            break assign;
                    }
                    isColumn = columnName.equals(SqlToken.tokens[19].keyword);
                }
                if (flag == 0)
                {
                    if (isColumn)
                    {
                        columnModel.getColumn(index).setCellRenderer(RecordTableModel.centerRenderer);
                        if (flag == 0)
                            break assign;
                    }
                    isColumn = columnName.equals(decodeString(""));
                }
                if (flag == 0)
                {
                    if (isColumn)
                    {
                        columnModel.getColumn(index).setCellRenderer(RecordTableModel.trailingRenderer);
                        if (flag == 0)
                            break assign;
                    }
                    isColumn = columnName.equals(decodeString(""));
                }
                if (flag == 0)
                {
                    if (isColumn)
                    {
                        columnModel.getColumn(index).setCellRenderer(RecordTableModel.trailingStatusRenderer);
                        if (flag == 0)
                            break assign;
                    }
                    isColumn = columnName.equals(decodeString(""));
                }
                if (flag == 0)
                {
                    if (isColumn)
                    {
                        columnModel.getColumn(index).setCellRenderer(RecordTableModel.trailingNumberRenderer);
                        if (flag == 0)
                            break assign;
                    }
                    isColumn = columnName.equals(decodeString(""));
                }
                if (flag == 0)
                {
                    if (isColumn)
                    {
                        columnModel.getColumn(index).setCellRenderer(RecordTableModel.leadingTextRenderer);
                        if (flag == 0)
                            break assign;
                    }
                    isColumn = columnName.equals(decodeString(""));
                }
                if (flag == 0)
                {
                    if (isColumn)
                    {
                        columnModel.getColumn(index).setCellRenderer(RecordTableModel.trailingBadgeRenderer);
                        if (flag == 0)
                            break assign;
                    }
                    isColumn = columnName.equals(decodeString(""));
                }
                if (flag == 0)
                {
                    if (isColumn)
                    {
                        columnModel.getColumn(index).setCellRenderer(RecordTableModel.iconRenderer);
                        if (flag == 0)
                            break assign;
                    }
                    isColumn = columnName.equals(decodeString(""));
                }
                if (flag == 0)
                {
                    if (isColumn)
                    {
                        columnModel.getColumn(index).setCellRenderer(RecordTableModel.leadingFlagRenderer);
                        if (flag == 0)
                            break assign;
                    }
                    isColumn = columnName.equals(decodeString(""));
                }
                // Reached only when no earlier block broke out; with flag 0, isColumn holds the
                // last comparison made in the chain.
                if (isColumn)
                {
                    columnModel.getColumn(index).setCellRenderer(RecordTableModel.leadingFlagRenderer);
                }
            }
            // Runs for every column, matched or not, and re-arms the bound check for the next
            // index.
            index++;
            checkBound = true;
        }
    }

    /**
     * Returns column width for a given column name.
     */
    public int getColumnWidth(String columnName) {
        // Tests run in order and the first match wins, so if two names compare equal the earlier
        // width applies. For example, the tokens[1] keyword gets 250 and an unlisted name falls
        // through to 80. restoreTopColumnWidths uses these values as defaults.
        if (columnName.equals(SqlToken.tokens[2].keyword)) return 80;
        if (columnName.equals(SqlToken.tokens[1].keyword)) return 250;
        if (columnName.equals(decodeString(""))) return 20;
        if (columnName.equals(SqlToken.tokens[19].keyword)) return 50;
        if (columnName.equals(decodeString(""))) return 80;
        if (columnName.equals(decodeString(""))) return 50;
        if (columnName.equals(decodeString(""))) return 80;
        if (columnName.equals(decodeString(""))) return 80;
        if (columnName.equals(decodeString(""))) return 50;
        if (columnName.equals(decodeString(""))) return 300;
        if (columnName.equals(decodeString(""))) return 100;
        if (columnName.equals(decodeString(""))) return 100;
        return 80;
    }

    /**
     * Configures renderers for bottom table columns.
     */
    public void configureBottomRenderers() {
        // Only columns whose label key matches the single name below get trailingNumberRenderer;
        // the rest keep the table's default renderer.
        TableColumnModel columnModel = bottomTable.getColumnModel();
        int colIndex = 0;
        int colCount = columnModel.getColumnCount();
        while (colIndex < colCount) {
            String columnName = RecordTableModel.findLabelKey((String) columnModel.getColumn(colIndex).getHeaderValue());
            if (columnName.equals(decodeString(""))) {
                columnModel.getColumn(colIndex).setCellRenderer(RecordTableModel.trailingNumberRenderer);
            }
            colIndex++;
        }
    }

    /**
     * Updates button enabled states based on top table selection.
     */
    public void updateTopSelectionState() {
        // An empty array sends control to the else branch, which disables the four
        // selection-dependent actions and shows the no-selection text.
        int[] selectedRows = topTable.getSelectedRows();
        if (selectedRows.length > 0) {
            // Enable buttons
            saveAction.setEnabled(true);
            sendAction.setEnabled(true);
            noOpAction.setEnabled(true);
            copyAction.setEnabled(true);
            
            // Calculate totals
            long totalSize = 0;
            long totalRatio = 0;
            int count = 0;
            Vector rows = topModel.getRows();
            for (int i : selectedRows) {
                // The bound check compares the view index with the model's row count before
                // toModelRow converts it; an index that fails is skipped and not counted.
                if (i >= 0 && i < rows.size()) {
                    // For example, two selected rows whose field 2 holds 1000 and 2500 give count
                    // 2 and totalSize 3500; the second field is summed into totalRatio the same
                    // way.
                    Message record = (Message) rows.elementAt(topTable.toModelRow(i));
                    totalSize += record.getIntById(2);
                    totalRatio += record.getInt(decodeString(""));
                    count++;
                }
            }
            // Both totals are passed through ByteSizeRenderer.formatSize before they reach the
            // message, so the second one is also shown as a byte size.
            getHost().setStatusText(Resources.formatMessage(decodeString(""), 
                new Integer(count), 
                ByteSizeRenderer.formatSize(totalSize),
                ByteSizeRenderer.formatSize(totalRatio)));
        } else {
            saveAction.setEnabled(false);
            sendAction.setEnabled(false);
            noOpAction.setEnabled(false);
            copyAction.setEnabled(false);
            getHost().setStatusText(Resources.getText(decodeString("")));
        }
    }

    /**
     * Updates button enabled states based on bottom table selection.
     */
    public void updateBottomSelectionState() {
        int[] selectedRows = bottomTable.getSelectedRows();
        // Open is enabled only for exactly one selected row and download for one or more. With
        // none selected, both are disabled and the status text is left unchanged.
        if (selectedRows.length > 0) {
            if (selectedRows.length == 1) {
                // Single selection
                openAction.setEnabled(true);
                // The count passed here is always 1, since this branch handles a single selection.
                getHost().setStatusText(Resources.formatMessage(decodeString(""),
                    new Integer(selectedRows.length)));
            } else {
                // Multiple selection
                openAction.setEnabled(false);
                getHost().setStatusText(Resources.getText(decodeString("")));
            }
            downloadAction.setEnabled(true);
        } else {
            openAction.setEnabled(false);
            downloadAction.setEnabled(false);
        }
    }

    /**
     * Adds a record to the bottom table with the given row text.
     */
    public void addBottomItem(String statusMsg, Message record) {
        // Appending first makes the new row's index size() - 1, and setRowText and the insert
        // event both use that index; a third row gives index 2 for both.
        bottomModel.getRows().add(record);
        bottomModel.setRowText(bottomModel.getRows().size() - 1, statusMsg);
        bottomModel.fireTableRowsInserted(bottomModel.getRows().size() - 1, bottomModel.getRows().size() - 1);
        bottomTable.updateUI();
    }

    /**
     * Removes a message from the bottom table by its hash.
     */
    public void removeBottomItemByHash(byte[] hash) {
        // Rows are searched in model order and only the first hash.length bytes of each digest are
        // compared; the first match is removed. The DELETE event names i, the row's position
        // before removal, and the selection is cleared whether or not a row was found.
        Vector rows = bottomModel.getRows();
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            Message record = (Message) rows.elementAt(i);
            boolean found = true;
            byte[] digest = record.getDigest();
            for (int j = 0; j < hash.length; j++) {
                if (digest[j] != hash[j]) {
                    found = false;
                    break;
                }
            }
            if (found) {
                rows.remove(record);
                bottomModel.fireTableChanged(new TableModelEvent(bottomModel, i, i, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
                break;
            }
        }
        bottomTable.getSelectionModel().clearSelection();
        bottomTable.updateUI();
    }

    /**
     * Applies the given entries to the bottom table.
     */
    public void addBottomEntries(Vector entries) {
        // Each element must be a Ratio. They are applied to the bottom model in vector order, and
        // the table repaints once after all of them.
        int count = entries.size();
        for (int i = 0; i < count; i++) {
            Ratio ratio = (Ratio) entries.elementAt(i);
            bottomModel.applyCountChange(ratio);
        }
        bottomTable.updateUI();
    }

    /**
     * Adds a record to the top table.
     */
    public void addTopItem(Message record, int count, String description) {
        // Keep only the part after the last separator
        int slashIndex = description.lastIndexOf("");
        // If the first separator search finds nothing, a second separator is tried before the name
        // is cut.
        if (slashIndex == -1) {
            slashIndex = description.lastIndexOf("");
        }
        // Keeps the text after slashIndex and adds a leading space, so index 3 in "abcdefg" keeps
        // "efg" and gives " efg". An index of -1 yields substring(0), the whole description, and
        // so does an index at or past the end.
        String filename = new StringBuffer().append(" ").append(description.substring(slashIndex < description.length() ? slashIndex + 1 : 0)).toString();
        // The trimmed name is stored with type code 2.
        record.setOrAddWithType(decodeString(""), filename, 2);
        // Field 19 receives the count as an Integer before the record joins the model.
        record.setById(19, new Integer(count));
        topModel.getRows().add(record);
        // The insert event covers only the appended last row.
        topModel.fireTableRowsInserted(topModel.getRows().size() - 1, topModel.getRows().size() - 1);
        Log.debugPrint("");
    }

    /**
     * Gets the size of a top table item by row.
     */
    public int getTopItemSize(int itemIndex) {
        // Returns 0 when the index is outside the row vector or the stored record is null, so
        // callers get 0 for unknown rows.
        if (itemIndex >= 0 && itemIndex < topModel.getRows().size()) {
            Message record = (Message) topModel.getRows().elementAt(itemIndex);
            return record != null ? record.getIntById(2) : 0;
        }
        return 0;
    }

    /**
     * Applies the given edits to the top table.
     */
    public void updateTopEntries(Vector entries) {
        int count = entries.size();
        for (int i = 0; i < count; i++) {
            TransferStats stats = (TransferStats) entries.elementAt(i);
            
            // The size is looked up by the stats' own row index before computeCost, so a stale or
            // out-of-range index is costed with size 0. Edits are applied in vector order.
            int size = getTopItemSize(stats.getRowIndex());
            stats.computeCost(size);
            topModel.applyRecordEdit(stats);
        }
        
        // Runs after all edits so that records whose fields just changed are checked for loading,
        // and before the repaint.
        requestPendingItems();
        Log.debugPrint("");
        topTable.updateUI();
    }

    /**
     * Sends a request for each active top table record that is not loaded yet.
     */
    public void requestPendingItems() {
        // With no connection, nothing is requested and no row is marked pending, so a later call
        // after connecting still covers every row.
        if (getHost().getConnection() == null) {
            return;
        }
        
        Vector rows = topModel.getRows();
        int i = 0;
        while (i < rows.size()) {
            Message record = (Message) rows.elementAt(i);
            // The hex form of the digest is the key for both the loaded-rows and pending lookups,
            // matching the key addToTopModel queues under.
            String keyString = Message.toHex(record.getDigest());
            
            if (topModel.isActive(record)) {
                // Inside an active record, a request is needed when no loaded rows exist under its
                // key or either of the two named counters is nonzero.
                if (topModel.getLoadedRows(keyString) == null || 
                    record.getInt(decodeString("")) != 0 || 
                    record.getInt(decodeString("")) > 0) {
                    // The pending flag keeps repeated calls, such as one per updateTopEntries,
                    // from sending a second request for the same digest.
                    if (!topModel.isLoadPending(keyString)) {
                        try {
                            getHost().getConnection().requestRecord(record.getDigest(), 0);
                            // Marked only after requestRecord returns; on IOException the flag
                            // stays unset and the next call retries.
                            topModel.setLoadPending(keyString, true);
                        } catch (IOException e) {
                            // Ignore
                        }
                    }
                }
            }
            i++;
        }
    }

    /**
     * Removes the row with the given key from the top table and beeps when one was found.
     */
    public void removeTopRowByKey(byte[] hash) {
        // A found row gets a DELETE event for its index, a cleared selection and a beep. -1 fires
        // a whole-table change event instead, any other negative value fires nothing, and updateUI
        // runs in every case.
        int index = topModel.removeRowByKey(hash);
        if (index > -1) {
            topModel.fireTableChanged(new TableModelEvent(topModel, index, index, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
            topTable.getSelectionModel().clearSelection();
            Toolkit.getDefaultToolkit().beep();
        } else if (index == -1) {
            topModel.fireTableChanged(new TableModelEvent(topModel));
        }
        topTable.updateUI();
    }

    public void onDataStored(byte[] digest) {
    }

    public void onDataRemoved(byte[] digest) {
    }

    /**
     * Queues entries for the record with the given digest in the top table.
     */
    public void addToTopModel(byte[] digest, Vector entries) {
        // Entries are queued in the top model under the digest's hex string, the key
        // requestPendingItems checks.
        topModel.queueLoad(Message.toHex(digest), entries);
    }

    /**
     * Clears both tables.
     */
    public void clearContents() {
        // Each model is cleared before its own table repaints, top first, then bottom.
        topModel.clearRows();
        topTable.updateUI();
        bottomModel.clearRows();
        bottomTable.updateUI();
    }

    /**
     * Saves the divider position and column widths.
     */
    public void saveLayout() {
        int separatorPos = getDividerLocation();
        // The position is stored as decimal text, which restoreLayout parses back with
        // Integer.parseInt.
        Settings.setProperty(decodeString(""), new StringBuffer().append("").append(separatorPos).toString());
        
        // Save top table column widths
        saveTopColumnWidths();
        
        // Save bottom table column widths
        saveBottomColumnWidths();
    }

    /**
     * Saves column widths for the bottom table.
     */
    private void saveBottomColumnWidths() {
        // The auto-resize mode is stored as its int value, and each column's width is stored under
        // a prefix joined with the column's label key.
        Settings.setProperty(decodeString(""), new StringBuffer().append("").append(bottomTable.getAutoResizeMode()).toString());
        TableColumnModel columnModel = bottomTable.getColumnModel();
        int colCount = columnModel.getColumnCount();
        
        for (int i = 0; i < colCount; i++) {
            String columnName = RecordTableModel.findLabelKey((String) columnModel.getColumn(i).getHeaderValue());
            int width = columnModel.getColumn(i).getPreferredWidth();
            Settings.setProperty(new StringBuffer().append(decodeString("")).append(columnName).toString(), new StringBuffer().append("").append(width).toString());
        }
    }

    /**
     * Saves column widths for the top table.
     */
    private void saveTopColumnWidths() {
        // Same scheme as the bottom table, using the top table's own keys.
        Settings.setProperty(decodeString(""), new StringBuffer().append("").append(topTable.getAutoResizeMode()).toString());
        TableColumnModel columnModel = topTable.getColumnModel();
        int colCount = columnModel.getColumnCount();
        
        for (int i = 0; i < colCount; i++) {
            String columnName = RecordTableModel.findLabelKey((String) columnModel.getColumn(i).getHeaderValue());
            int width = columnModel.getColumn(i).getPreferredWidth();
            Settings.setProperty(new StringBuffer().append(decodeString("")).append(columnName).toString(), new StringBuffer().append("").append(width).toString());
        }
    }

    /**
     * Restores the divider position and column widths.
     */
    public void restoreLayout() {
        // Restore divider position
        int defaultPos = 250;
        // 250 serves both as the fallback text when nothing is stored and as the value kept when
        // the stored text does not parse.
        String savedPosStr = Settings.getProperty(decodeString(""), new StringBuffer().append("").append(defaultPos).toString());
        int separatorPos = defaultPos;
        try {
            separatorPos = Integer.parseInt(savedPosStr);
        } catch (NumberFormatException e) {
            // Use default
        }
        setDividerLocation(separatorPos);
        
        // Restore top table column widths
        restoreTopColumnWidths();
        
        // Restore bottom table column widths
        restoreBottomColumnWidths();
    }

    /**
     * Restores column widths for the bottom table.
     */
    private void restoreBottomColumnWidths() {
        // The current mode is the fallback, so a missing setting reapplies the mode already in
        // use.
        String savedModeStr = Settings.getProperty(decodeString(""), new StringBuffer().append("").append(bottomTable.getAutoResizeMode()).toString());
        try {
            int resizeMode = Integer.parseInt(savedModeStr);
            bottomTable.setAutoResizeMode(resizeMode);
        } catch (NumberFormatException e) {
            // Use default
        }
        
        TableColumnModel columnModel = bottomTable.getColumnModel();
        int colCount = columnModel.getColumnCount();
        for (int i = 0; i < colCount; i++) {
            String columnName = RecordTableModel.findLabelKey((String) columnModel.getColumn(i).getHeaderValue());
            String savedWidthStr = Settings.getProperty(new StringBuffer().append(decodeString("")).append(columnName).toString(), decodeString(""));
            try {
                // When the stored text does not parse, the column keeps its current preferred
                // width.
                int width = Integer.parseInt(savedWidthStr);
                columnModel.getColumn(i).setPreferredWidth(width);
            } catch (NumberFormatException e) {
                // Use default
            }
        }
    }

    /**
     * Restores column widths for the top table.
     */
    private void restoreTopColumnWidths() {
        String savedModeStr = Settings.getProperty(decodeString(""), new StringBuffer().append("").append(topTable.getAutoResizeMode()).toString());
        try {
            int resizeMode = Integer.parseInt(savedModeStr);
            topTable.setAutoResizeMode(resizeMode);
        } catch (NumberFormatException e) {
            // Use default
        }
        
        TableColumnModel columnModel = topTable.getColumnModel();
        int colCount = columnModel.getColumnCount();
        for (int i = 0; i < colCount; i++) {
            String columnName = RecordTableModel.findLabelKey((String) columnModel.getColumn(i).getHeaderValue());
            // The fallback width comes from getColumnWidth, so a top column with nothing saved
            // still gets its listed width, such as 250 for the tokens[1] column.
            String savedWidthStr = Settings.getProperty(new StringBuffer().append(decodeString("")).append(columnName).toString(), new StringBuffer().append("").append(getColumnWidth(columnName)).toString());
            try {
                int width = Integer.parseInt(savedWidthStr);
                columnModel.getColumn(i).setPreferredWidth(width);
            } catch (NumberFormatException e) {
                // Use default
            }
        }
    }

    /**
     * Returns the current divider location.
     */
    public int getDividerLocation() {
        return splitPane.getDividerLocation();
    }

    /**
     * Sets the divider location.
     */
    public void setDividerLocation(int location) {
        splitPane.setDividerLocation(location);
    }

    public RecordTableModel getModel() {
        return topModel;
    }

    public SortableTable getTopTable() {
        return topTable;
    }

    /**
     * These package-level static methods give other classes in the package access to a given
     * panel's private fields and methods.
     */
    static SortableTable getTable(DualTablePanel panel) {
        return panel.topTable;
    }

    static RecordTableModel getTopModel(DualTablePanel panel) {
        return panel.topModel;
    }

    static RecordTableModel getBottomModel(DualTablePanel panel) {
        return panel.bottomModel;
    }

    static void restoreTopColumnWidths(DualTablePanel panel) {
        panel.restoreTopColumnWidths();
    }

    static void restoreBottomColumnWidths(DualTablePanel panel) {
        panel.restoreBottomColumnWidths();
    }

    /**
     * Saves the top table's resize mode and column widths at once, without waiting for saveLayout.
     */
    static void onTopColumnDrag(DualTablePanel panel) {
        panel.saveTopColumnWidths();
    }

    static void onBottomColumnDrag(DualTablePanel panel) {
        panel.saveBottomColumnWidths();
    }

    /**
     * Returns the shared clipboard owner.
     */
    static ClipboardOwner getClipboardOwner() {
        // A single static instance is shared by every panel.
        return emptyClipboardOwner;
    }

    /**
     * Decodes an XOR-encoded string.
     */
    private static String decodeString(String encoded) {
        // Each character is XORed with one of five keys chosen by its position modulo 5, so the
        // keys repeat every five characters; position 7, for example, uses the third key. Because
        // XOR undoes itself, applying the method twice returns the input.
        char[] chars = encoded.toCharArray();
        int len = chars.length;

        for (int i = 0; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 0x78;
                    break;
                case 1:
                    key = 0x5b;
                    break;
                case 2:
                    key = 0x17;
                    break;
                case 3:
                    key = 0x4e;
                    break;
                default:
                    key = 0x22;
            }
            // The compound XOR assignment narrows the result back to char, so each array element
            // stays a char.
            chars[i] ^= key;
        }

        return new String(chars);
    }
}
