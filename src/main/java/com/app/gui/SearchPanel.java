/*
 * Search tab of the main window: a form on the left of a split pane builds a Filter, and each
 * result set appears in its own tab of a tabbed pane on the right. The vectors models and tables
 * hold one RecordTableModel and SortableTable per tab, kept at the same indices as the tabs.
 * Action and listener classes created here reach private state through the static accessors at the
 * end. showResults fills a fresh tab and sets searchActive, appendResult then streams rows into
 * the last tab, and clearResults resets query, counters and tabs.
 */
package com.app.gui;

import com.mm.gui.popup.ScreenBoundPopupMenu;
import com.mm.log.Settings;
import com.mm.model.Comparison;
import com.mm.model.ComparisonFilter;
import com.mm.model.Condition;
import com.mm.model.Filter;
import com.mm.model.Message;
import com.mm.model.RecordTableModel;
import com.mm.model.SqlToken;
import com.mm.model.SubstringFilter;
import com.mm.util.Resources;
import com.mm.gui.border.BorderConstants;
import com.mm.gui.dialog.NetworkTab;
import com.mm.gui.field.NumericField;
import com.mm.gui.field.WidgetConstants;
import com.mm.gui.table.SortableTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class SearchPanel
    extends BuildFlags
    implements MouseListener
{

    /**
     * startField is never hidden; the middle, end and last fields, both numeric fields and their
     * labels are shown or hidden by applyTypeLayout to match the type combo.
     */
    private JTextField startField;
    private JLabel startLabel;
    private JLabel middleLabel;
    private JLabel endLabel;
    private JTextField middleField;
    private JTextField endField;
    private JTextField lastField;
    private JLabel lastLabel;
    private JLabel numberLabel;
    /**
     * Created for integer input with ten columns; type 8 uses both as lower and upper bounds, type
     * 12 uses only minValueField.
     */
    private NumericField minValueField;
    private NumericField maxValueField;
    /**
     * Its index picks both the layout in applyTypeLayout and the query branch in buildQuery, so
     * the order of comboItems must match both switches.
     */
    private JComboBox typeCombo;
    private JLabel statusLabel;
    private JLabel countLabel;
    private JButton searchButton;
    private JButton openButton;
    /**
     * Shown only by showResults when it receives more equal to 1.
     */
    private JButton nextPageButton;
    private JButton cancelButton;
    private SearchAction searchAction;
    private ProcessSelectedAction openAction;
    private NextPageAction nextPageAction;
    private StopSearchAction stopAction;
    private CopySelectedAction copyAction;
    private CloseTabAction closeTabAction;
    private CloseAllTabsAction closeAllTabsAction;
    private CloseOtherTabsAction closeOtherTabsAction;
    private ScreenBoundPopupMenu rowMenu;
    private ScreenBoundPopupMenu tabMenu;
    /**
     * models and tables are parallel to the tabs: element i belongs to tab i, so any code adding
     * or removing a tab must change both vectors the same way.
     */
    private Vector models;
    private Vector tables;
    private JTabbedPane tabs;
    /**
     * One shared instance for all panels, handed out by getClipboardOwner for clipboard calls in
     * this package.
     */
    private static ClipboardOwner clipboardOwner = new ClipboardOwnerIgnore();
    /**
     * Stays true in this class, so no tab exists until showResults adds one per result set; with
     * false, createResultsPanel would make one tab that clearResults only empties.
     */
    private boolean createFirstTab = true;
    /**
     * Query whose results are shown; null makes appendResult drop incoming messages.
     */
    private Filter currentQuery = null;
    /**
     * Page counter rather than a row offset: 0 for a new search, raised by one per next-page
     * request, and appended to the title of each later tab.
     */
    private int resultOffset = 0;
    /**
     * Turned on by showResults and through setSearchActive; gates showStatus, appendResult and the
     * stop controls in updateButtons.
     */
    private boolean searchActive = false;
    /**
     * Number of results in the newest tab, shown in countLabel.
     */
    private int resultCount = 0;
    /**
     * Thirteen labels for indices 0 to 12, matching the cases of applyTypeLayout and buildQuery;
     * as an instance initializer it is filled before the constructor body builds the combo.
     */
    String comboItems[] = {
        Resources.getText(decode("")), Resources.getText(decode("")), Resources.getText(decode("")), Resources.getText(decode("")), Resources.getText(decode("")), Resources.getText(decode("")), Resources.getText(decode("")), Resources.getText(decode("")), Resources.getText(decode("")), Resources.getText(decode("")), Resources.getText(decode("")), Resources.getText(decode("")), Resources.getText(decode(""))
    };
    private JSplitPane splitPane;

    /**
     * Actions are created first because createSearchPanel binds searchAction to fields and buttons
     * and the row menu needs openAction and copyAction. The call to updateSelectionActions then
     * returns early, since no tab exists yet.
     */
    public SearchPanel(MainWindow host)
    {
        super(host);
        searchAction = new SearchAction(this);
        openAction = new ProcessSelectedAction(this);
        nextPageAction = new NextPageAction(this);
        stopAction = new StopSearchAction(this);
        copyAction = new CopySelectedAction(this);
        closeTabAction = new CloseTabAction(this);
        closeAllTabsAction = new CloseAllTabsAction(this);
        closeOtherTabsAction = new CloseOtherTabsAction(this);
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, createSearchPanel(), createResultsPanel());
        updateSelectionActions();
        splitPane.setOneTouchExpandable(true);
        splitPane.setBorder(BorderFactory.createEmptyBorder());
        getContent().add(splitPane, decode(""));
        getContent().setBackground(Color.black);
    }

    /**
     * Every component fills a whole row (gridwidth REMAINDER) except the search button, set to
     * RELATIVE so openButton shares its row; the final glue, the only part given vertical weight,
     * takes the extra height so the form stays packed at the top.
     */
    public JPanel createSearchPanel() {
        JPanel panel = new JPanel();
        BuildFlags.setTitledBorder(panel, Resources.getText(decode("")));
        GridBagLayout gridbaglayout = new GridBagLayout();
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        panel.setLayout(gridbaglayout);
        gridbagconstraints.fill = GridBagConstraints.BOTH;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.insets = new Insets(0, 2, 5, 2);
        JLabel label = new JLabel(Resources.getText(decode("")));
        // gridwidth REMAINDER set here stays in the shared constraints for every following
        // component until the buttons change it.
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbagconstraints.anchor = GridBagConstraints.EAST;
        gridbaglayout.setConstraints(label, gridbagconstraints);
        panel.add(label);
        startField = new JTextField();
        // Enter in any form field or on the search button runs searchAction, the same as clicking
        // the button.
        startField.registerKeyboardAction(searchAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        gridbaglayout.setConstraints(startField, gridbagconstraints);
        panel.add(startField);
        startLabel = new JLabel("");
        gridbaglayout.setConstraints(startLabel, gridbagconstraints);
        panel.add(startLabel);
        middleField = new JTextField();
        middleField.registerKeyboardAction(searchAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        gridbaglayout.setConstraints(middleField, gridbagconstraints);
        panel.add(middleField);
        middleLabel = new JLabel("");
        gridbaglayout.setConstraints(middleLabel, gridbagconstraints);
        panel.add(middleLabel);
        endField = new JTextField();
        endField.registerKeyboardAction(searchAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        gridbaglayout.setConstraints(endField, gridbagconstraints);
        panel.add(endField);
        endLabel = new JLabel("");
        gridbaglayout.setConstraints(endLabel, gridbagconstraints);
        panel.add(endLabel);
        lastField = new JTextField();
        lastField.registerKeyboardAction(searchAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        gridbaglayout.setConstraints(lastField, gridbagconstraints);
        panel.add(lastField);
        lastLabel = new JLabel("");
        gridbaglayout.setConstraints(lastLabel, gridbagconstraints);
        panel.add(lastLabel);
        minValueField = new NumericField(10, WidgetConstants.INTEGER);
        minValueField.registerKeyboardAction(searchAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        gridbaglayout.setConstraints(minValueField, gridbagconstraints);
        panel.add(minValueField);
        numberLabel = new JLabel("");
        gridbaglayout.setConstraints(numberLabel, gridbagconstraints);
        panel.add(numberLabel);
        maxValueField = new NumericField(10, WidgetConstants.INTEGER);
        maxValueField.registerKeyboardAction(searchAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        gridbaglayout.setConstraints(maxValueField, gridbagconstraints);
        panel.add(maxValueField);
        JLabel typeLabel = new JLabel(Resources.getText(decode("")));
        gridbaglayout.setConstraints(typeLabel, gridbagconstraints);
        panel.add(typeLabel);
        // The combo starts with index 0 selected, which applyTypeLayout at the end of this method
        // turns into the start-field-only layout.
        DefaultComboBoxModel model = new DefaultComboBoxModel(comboItems);
        typeCombo = new JComboBox(model);
        typeCombo.addActionListener(new SelectedIndexListener(this));
        gridbaglayout.setConstraints(typeCombo, gridbagconstraints);
        panel.add(typeCombo);
        searchButton = new JButton();
        searchButton.setAction(searchAction);
        searchButton.registerKeyboardAction(searchAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        // RELATIVE makes the search button the next-to-last cell of its row, so the following
        // REMAINDER places openButton beside it.
        gridbagconstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridbaglayout.setConstraints(searchButton, gridbagconstraints);
        panel.add(searchButton);
        openButton = new JButton();
        openButton.setAction(openAction);
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbaglayout.setConstraints(openButton, gridbagconstraints);
        panel.add(openButton);
        cancelButton = new JButton();
        cancelButton.setAction(stopAction);
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbaglayout.setConstraints(cancelButton, gridbagconstraints);
        panel.add(cancelButton);
        // Stop and next-page controls start disabled and hidden; setBusy, updateButtons and
        // showResults reveal them later.
        stopAction.setEnabled(false);
        cancelButton.setVisible(false);
        nextPageButton = new JButton();
        nextPageButton.setAction(nextPageAction);
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbaglayout.setConstraints(nextPageButton, gridbagconstraints);
        panel.add(nextPageButton);
        nextPageAction.setEnabled(false);
        nextPageButton.setVisible(false);
        statusLabel = new JLabel("");
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbaglayout.setConstraints(statusLabel, gridbagconstraints);
        panel.add(statusLabel);
        countLabel = new JLabel("");
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbaglayout.setConstraints(countLabel, gridbagconstraints);
        panel.add(countLabel);
        Component component = Box.createGlue();
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbagconstraints.gridheight = GridBagConstraints.REMAINDER;
        gridbagconstraints.weighty = 0.5D;
        gridbaglayout.setConstraints(component, gridbagconstraints);
        panel.add(component);
        applyTypeLayout(typeCombo.getSelectedIndex());
        return panel;
    }

    /**
     * Builds an empty tabbed pane plus the popup menus; the row menu is built once here and shared
     * by every result table addResultTab creates.
     */
    public JPanel createResultsPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderConstants.groupBorder);
        tabs = new JTabbedPane();
        panel.add(tabs, decode(""));
        tabs.addChangeListener(new PanelChangeListener(this));
        models = new Vector();
        tables = new Vector();
        rowMenu = buildRowMenu();
        tabMenu = buildTabMenu();
        tabs.addMouseListener(new TabPopupListener(this, tabs, tabMenu));
        // Skipped while createFirstTab is true, leaving the pane without tabs.
        if(!createFirstTab)
            addResultTab();
        return panel;
    }

    private ScreenBoundPopupMenu buildRowMenu() {
        ScreenBoundPopupMenu menu = new ScreenBoundPopupMenu();
        menu.add(openAction);
        menu.add(copyAction);
        return menu;
    }

    private ScreenBoundPopupMenu buildTabMenu() {
        ScreenBoundPopupMenu menu = new ScreenBoundPopupMenu();
        menu.add(closeTabAction);
        menu.add(closeAllTabsAction);
        menu.add(closeOtherTabsAction);
        return menu;
    }

    /**
     * Types 0 to 7 show only startField, 8 adds the middle field and the min and max numbers, 9
     * shows middle, end and last fields, 10 and 11 show middle and end, and 12 shows just the min
     * number; indices outside 0 to 12 change nothing. Each label sits above the component that
     * follows it in the grid, e.g. case 8 captions minValueField with lastLabel while lastField
     * stays hidden.
     */
    protected void applyTypeLayout(int typeIndex) {
        switch(typeIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                startLabel.setVisible(false);
                middleField.setVisible(false);
                middleLabel.setVisible(false);
                endField.setVisible(false);
                lastField.setVisible(false);
                endLabel.setVisible(false);
                lastLabel.setVisible(false);
                minValueField.setVisible(false);
                numberLabel.setVisible(false);
                maxValueField.setVisible(false);
                break;

            case 8:
                startLabel.setText(Resources.getText(decode("")));
                startLabel.setVisible(true);
                middleField.setVisible(true);
                lastLabel.setText(Resources.getText(decode("")));
                lastLabel.setVisible(true);
                minValueField.setVisible(true);
                numberLabel.setText(Resources.getText(decode("")));
                numberLabel.setVisible(true);
                maxValueField.setVisible(true);
                middleLabel.setVisible(false);
                endLabel.setVisible(false);
                endField.setVisible(false);
                lastField.setVisible(false);
                break;

            case 9:
                startLabel.setText(Resources.getText(decode("")));
                startLabel.setVisible(true);
                middleField.setVisible(true);
                middleLabel.setText(Resources.getText(decode("")));
                middleLabel.setVisible(true);
                endField.setVisible(true);
                endLabel.setText(Resources.getText(decode("")));
                endLabel.setVisible(true);
                lastField.setVisible(true);
                lastLabel.setVisible(false);
                minValueField.setVisible(false);
                numberLabel.setVisible(false);
                maxValueField.setVisible(false);
                break;

            case 10:
                startLabel.setText(Resources.getText(decode("")));
                startLabel.setVisible(true);
                middleField.setVisible(true);
                middleLabel.setText(Resources.getText(decode("")));
                middleLabel.setVisible(true);
                endField.setVisible(true);
                endLabel.setVisible(false);
                lastField.setVisible(false);
                lastLabel.setVisible(false);
                minValueField.setVisible(false);
                numberLabel.setVisible(false);
                maxValueField.setVisible(false);
                break;

            case 11:
                startLabel.setText(Resources.getText(decode("")));
                startLabel.setVisible(true);
                middleField.setVisible(true);
                middleLabel.setText(Resources.getText(decode("")));
                middleLabel.setVisible(true);
                endField.setVisible(true);
                endLabel.setVisible(false);
                lastField.setVisible(false);
                lastLabel.setVisible(false);
                minValueField.setVisible(false);
                numberLabel.setVisible(false);
                maxValueField.setVisible(false);
                break;

            case 12:
                lastLabel.setText(Resources.getText(decode("")));
                lastLabel.setVisible(true);
                minValueField.setVisible(true);
                startLabel.setVisible(false);
                middleField.setVisible(false);
                middleLabel.setVisible(false);
                endField.setVisible(false);
                endLabel.setVisible(false);
                lastField.setVisible(false);
                numberLabel.setVisible(false);
                maxValueField.setVisible(false);
                break;
        }
    }

    /**
     * Relies on tables staying parallel to the tabs; returns null when no tab is selected, as
     * before the first results arrive.
     */
    public SortableTable currentTable() {
        if(tabs.getSelectedIndex() != -1)
            return (SortableTable)tables.elementAt(tabs.getSelectedIndex());
        else
            return null;
    }

    /**
     * Same lookup as currentTable but in models, so both return entries of the same tab.
     */
    public RecordTableModel currentModel()
    {
        if(tabs.getSelectedIndex() != -1)
            return (RecordTableModel)models.elementAt(tabs.getSelectedIndex());
        else
            return null;
    }

    /**
     * Uses the last tab, not the selected one, so appendResult feeds the newest results tab
     * whichever tab the user is viewing.
     */
    public SortableTable lastTable() {
        if(tabs.getTabCount() > 0)
            return (SortableTable)tables.elementAt(tabs.getTabCount() - 1);
        else
            return null;
    }

    public RecordTableModel lastModel() {
if(tabs.getTabCount() > 0)
            return (RecordTableModel)models.elementAt(tabs.getTabCount() - 1);
        else
            return null;
    }

    /**
     * Open and copy are enabled only with at least one selected row, and the status line shows
     * either a formatted count, e.g. three rows pass the Integer 3 to the pattern, or a fixed
     * resource text.
     */
    public void updateSelectionActions() {
        if(currentTable() == null)
            return;
        int selectedRows[] = currentTable().getSelectedRows();
        if(selectedRows.length > 0)
        {
            openAction.setEnabled(true);
            copyAction.setEnabled(true);
            getHost().setStatusMessage(Resources.formatMessage(decode(""), new Integer(selectedRows.length)));
        } else
        {
            openAction.setEnabled(false);
            copyAction.setEnabled(false);
            getHost().setStatusMessage(Resources.getText(decode("")));
        }
    }

    /**
     * Ignored until searchActive is set; the label then reads a resource prefix, a space and the
     * message.
     */
    public void showStatus(String message) {
        if(searchActive)
            statusLabel.setText(new StringBuffer(String.valueOf(Resources.getText(decode("")))).append(" ").append(message).toString());
    }

    /**
     * Creates a model and table pair, wires selection, popup and double-click listeners, appends
     * both to the vectors and selects the new tab, making it current and last at once.
     */
    public void addResultTab() {
        RecordTableModel model = new RecordTableModel();
        SortableTable table = new SortableTable();
        table.setModel(model);
        table.getSelectionModel().addListSelectionListener(new PanelSelectionListener(this));
        table.add(rowMenu);
        table.addMouseListener(new PopupMouseAdapter(table, rowMenu));
        table.addMouseListener(this);
        // Both vectors grow before tabs.add, so by the time the new tab exists and is selected,
        // currentTable and currentModel already resolve its index.
        models.add(model);
        tables.add(table);
        // The title is the query text, or a fallback resource text with no query; a nonzero
        // resultOffset is appended, e.g. offset 2 adds 2 to the query text.
        String title = "";
        if(currentQuery != null)
            title = currentQuery.toString();
        else
            title = Resources.getText(decode(""));
        if(resultOffset != 0)
            title = new StringBuffer(String.valueOf(title)).append("").append(resultOffset).append("").toString();
        Component tab = tabs.add(title, new JScrollPane(table));
        tabs.setSelectedComponent(tab);
    }

    /**
     * While busy a new search is disabled and stop is enabled and visible; clearResults calls this
     * with false.
     */
    public void setBusy(boolean busy)
    {
        searchAction.setEnabled(!busy);
        stopAction.setEnabled(busy);
        cancelButton.setVisible(busy);
    }

    public void refreshTabs()
    {
        updateButtons();
    }

    /**
     * refreshState combines the two updates that refreshTabs and refreshSelection each perform
     * alone.
     */
    public void refreshState()
    {
        updateButtons();
        updateSelectionActions();
    }

    public void refreshSelection()
    {
        updateSelectionActions();
    }

    public RecordTableModel getModel()
    {
        return currentModel();
    }

    public SortableTable getTable()
    {
        return currentTable();
    }

    /**
     * Model of tab 0, or null when there are no tabs.
     */
    public RecordTableModel getDefaultModel()
    {
        return models.size() > 0 ? (RecordTableModel)models.elementAt(0) : null;
    }

    public void clearContents()
    {
        clearResults();
    }

    /**
     * Stop controls and status label appear only for an active search whose last tab is selected,
     * e.g. with three tabs only while index 2 is chosen; any other state hides them.
     */
    public void updateButtons() {
        if(tabs.getTabCount() > 0 && searchActive && tabs.getSelectedIndex() == tabs.getTabCount() - 1)
        {
            stopAction.setEnabled(true);
            cancelButton.setVisible(true);
            statusLabel.setVisible(true);
        } else
        {
            stopAction.setEnabled(false);
            cancelButton.setVisible(false);
            statusLabel.setVisible(false);
        }
    }

    /**
     * With createFirstTab true each call first adds and selects a new tab, so the current model is
     * that tab. Its rows are replaced by the whole vector, resultCount restarts at its size, and
     * more equal to 1 shows the next-page button; any other value hides it.
     */
    public void showResults(Vector results, int more)
    {
        if(createFirstTab)
            addResultTab();
        searchActive = true;
        updateButtons();
        resultCount = results.size();
        countLabel.setText(Resources.formatMessage(decode(""), new Object[] {
            new StringBuffer("").append(resultCount).toString()
        }));
        if(more == 1)
        {
            nextPageAction.setEnabled(true);
            nextPageButton.setVisible(true);
        } else
        {
            nextPageAction.setEnabled(false);
            nextPageButton.setVisible(false);
        }
        // Rows are set before the columns are rebuilt and widths fitted, because fitColumnWidths
        // reads the column model that rebuildColumns derives from them.
        currentModel().setRows(results);
        currentTable().setModel(currentModel());
        currentModel().rebuildColumns();
        fitColumnWidths();
        currentTable().updateUI();
    }

    /**
     * Maps each column name back to its label key and widens two kinds of column: one key gets 200
     * pixels, and the key equal to SqlToken.tokens[2].keyword gets the trailing renderer and 100
     * pixels; other columns keep their width.
     */
    private void fitColumnWidths()
    {
        int columnCount = currentModel().getColumnCount();
        for(int column = 0; column < columnCount; column++)
        {
            String key = RecordTableModel.findLabelKey(currentModel().getColumnName(column));
            if(key.equals(decode("")))
                currentTable().getColumnModel().getColumn(column).setPreferredWidth(200);
            if(key.equals(SqlToken.tokens[2].keyword))
            {
                currentTable().getColumnModel().getColumn(column).setCellRenderer(RecordTableModel.trailingRenderer);
                currentTable().getColumnModel().getColumn(column).setPreferredWidth(100);
            }
        }

    }

    /**
     * Adds a streamed result to the last tab only while a search is active and a query is stored.
     * The first row into an empty model also rebuilds columns and widths, since the column set
     * follows the rows; later rows only merge. The count uses pre-increment, e.g. resultCount 4
     * displays 5.
     */
    public void appendResult(Message message) {
        if(!searchActive || currentQuery == null) {
            return;
        }
        if(lastModel().getRows() == null || lastModel().getRows().size() == 0)
        {
            lastModel().mergeRow(message);
            lastModel().rebuildColumns();
            fitColumnWidths();
        } else
        {
            lastModel().mergeRow(message);
        }
        lastTable().updateUI();
        countLabel.setText(Resources.formatMessage(decode(""), new Object[] {
            new StringBuffer("").append(++resultCount).toString()
        }));
    }

    /**
     * Returns false without side effects unless the command has the required prefix, and shows an
     * error while searchAction is disabled, as under setBusy(true), or the connection is down or
     * unavailable. On success the command is parsed into currentQuery, offset and count reset, a
     * progress message with the query text shown, and the raw command sent.
     */
    public boolean startSearch(String command) {
        if(!command.startsWith(decode("")))
            return false;
        if(!searchAction.isEnabled())
        {
            getHost().showError(Resources.getText(decode("")));
            return false;
        }
        if(!getHost().getConnection().isConnected() || !getHost().getConnection().isAvailable())
        {
            getHost().showError(Resources.getText(decode("")));
            return false;
        }
        currentQuery = new Filter(command);
        resultOffset = 0;
        resultCount = 0;
        getHost().setProgressMessage(new StringBuffer(String.valueOf(Resources.getText(decode("")))).append(" ").append(currentQuery.toString()).append(decode("")).toString());
        try {
            getHost().getClient().send(command);
        }
        catch(IOException ex) {
            getHost().showError(ex.toString());
            return false;
        }
        // Labels and next-page controls are reset only once the command was sent, and the host is
        // then marked as searching.
        countLabel.setText("");
        nextPageAction.setEnabled(false);
        nextPageButton.setVisible(false);
        getHost().setSearching(true);
        return true;
    }

    /**
     * Combines conditions from the visible inputs into one Filter, choosing the branch by the type
     * combo index, and tallies charCount as a measure of how much was entered: typed text adds its
     * length, each fixed type and accepted bound adds one. Returns null when a number fails
     * validation, when the tally is at most one and a setting requires more, or when no condition
     * was added.
     */
    public Filter buildQuery() {
        int charCount = 0;
        Filter filter = new Filter();
        Condition oneWord;
        // The start text applies to every type, including 0 and 7, which add nothing else and rely
        // on it alone.
        if(startField.getText() != null && startField.getText().length() > 0)
        {
            oneWord = new SubstringFilter();
            oneWord.setValue(startField.getText());
            filter.setCondition(oneWord, Condition.LOGIC_AND);
            charCount += startField.getText().length();
        }
        int typeIndex = typeCombo.getSelectedIndex();
        String selectedItem = (String)typeCombo.getSelectedItem();
        switch(typeIndex)
        {
        // Types 1 to 6 each add one fixed comparison against SqlToken.tokens[3] and count as one
        // character; none reads a field.
        case 1:
            charCount++;
            filter.setCondition(new Comparison(decode(""), new String(SqlToken.tokens[3].code)), Condition.LOGIC_AND);
            break;

        case 2:
            charCount++;
            filter.setCondition(new Comparison(decode(""), new String(SqlToken.tokens[3].code)), Condition.LOGIC_AND);
            break;

        case 3:
            charCount++;
            filter.setCondition(new Comparison(decode(""), new String(SqlToken.tokens[3].code)), Condition.LOGIC_AND);
            break;

        case 4:
            charCount++;
            filter.setCondition(new Comparison(decode(""), new String(SqlToken.tokens[3].code)), Condition.LOGIC_AND);
            break;

        case 5:
            charCount++;
            filter.setCondition(new Comparison(decode(""), new String(SqlToken.tokens[3].code)), Condition.LOGIC_AND);
            break;

        case 6:
            charCount++;
            filter.setCondition(new Comparison(decode(""), new String(SqlToken.tokens[3].code)), Condition.LOGIC_AND);
            break;

        // Type 8 combines an optional middle text against SqlToken.tokens[4] with optional numeric
        // bounds.
        case 8:
            if(middleField.getText() != null && middleField.getText().length() > 0)
            {
                charCount += middleField.getText().length();
                filter.setCondition(new Comparison(middleField.getText(), new String(SqlToken.tokens[4].code)), Condition.LOGIC_AND);
            }
            // Validation comes before parsing, so bad text shows an input error and discards the
            // whole query; the length check below skips an empty field's bound.
            if(!minValueField.validateText())
            {
                getHost().showInputError(Resources.formatMessage(decode(""), minValueField.getText()));
                return null;
            }
            int minValue = (int)minValueField.parseValue();
            if(minValueField.getText() != null && minValueField.getText().length() > 0)
            {
                try
                {
                    // The min value becomes an OP_GREATER bound and the max value below an OP_LESS
                    // bound, both on SqlToken.tokens[2].
                    filter.setCondition(new ComparisonFilter(minValue, new String(SqlToken.tokens[2].code), Condition.OP_GREATER), Condition.LOGIC_AND);
                    charCount++;
                }
                catch(NumberFormatException e) { }
            }
            if(!maxValueField.validateText())
            {
                getHost().showInputError(Resources.formatMessage(decode(""), maxValueField.getText()));
                return null;
            }
            int maxValue = (int)maxValueField.parseValue();
            if(maxValueField.getText() != null && maxValueField.getText().length() > 0)
            {
                try
                {
                    filter.setCondition(new ComparisonFilter(maxValue, new String(SqlToken.tokens[2].code), Condition.OP_LESS), Condition.LOGIC_AND);
                    charCount++;
                }
                catch(NumberFormatException e) { }
            }
            break;

        case 9:
            // Type 9 always adds a fixed comparison against SqlToken.tokens[4], then one
            // comparison per filled field against a fixed second text.
            filter.setCondition(new Comparison(decode(""), new String(SqlToken.tokens[4].code)), Condition.LOGIC_AND);
            if(middleField.getText() != null && middleField.getText().length() > 0)
            {
                charCount += middleField.getText().length();
                filter.setCondition(new Comparison(middleField.getText(), decode("")), Condition.LOGIC_AND);
            }
            if(endField.getText() != null && endField.getText().length() > 0)
            {
                charCount += endField.getText().length();
                filter.setCondition(new Comparison(endField.getText(), decode("")), Condition.LOGIC_AND);
            }
            if(lastField.getText() != null && lastField.getText().length() > 0)
            {
                charCount += lastField.getText().length();
                filter.setCondition(new Comparison(lastField.getText(), decode("")), Condition.LOGIC_AND);
            }
            break;

        // Type 10 ANDs each filled text as a further substring condition.
        case 10:
            if(middleField.getText() != null && middleField.getText().length() > 0)
            {
                charCount += middleField.getText().length();
                oneWord = new SubstringFilter();
                oneWord.setValue(middleField.getText());
                filter.setCondition(oneWord, Condition.LOGIC_AND);
            }
            if(endField.getText() != null && endField.getText().length() > 0)
            {
                charCount += endField.getText().length();
                oneWord = new SubstringFilter();
                oneWord.setValue(endField.getText());
                filter.setCondition(oneWord, Condition.LOGIC_AND);
            }
            break;

        // Type 11 joins its words with LOGIC_OR, and charCount becomes the longest entered text
        // rather than a sum, e.g. start text 2, middle 3 and end 5 characters give 5.
        case 11:
            if(middleField.getText() != null && middleField.getText().length() > 0)
            {
                if(middleField.getText().length() > charCount)
                    charCount = middleField.getText().length();
                oneWord = new SubstringFilter();
                oneWord.setValue(middleField.getText());
                filter.setCondition(oneWord, Condition.LOGIC_OR);
            }
            if(endField.getText() != null && endField.getText().length() > 0)
            {
                if(endField.getText().length() > charCount)
                    charCount = endField.getText().length();
                oneWord = new SubstringFilter();
                oneWord.setValue(endField.getText());
                filter.setCondition(oneWord, Condition.LOGIC_OR);
            }
            break;

        // Type 12 adds a single lower bound on SqlToken.tokens[21] from minValueField.
        case 12:
            if(!minValueField.validateText())
            {
                getHost().showInputError(Resources.formatMessage(decode(""), minValueField.getText()));
                return null;
            }
            int value = (int)minValueField.parseValue();
            if(minValueField.getText() != null && minValueField.getText().length() > 0)
            {
                try
                {
                    filter.setCondition(new ComparisonFilter(value, new String(SqlToken.tokens[21].code), Condition.OP_GREATER), Condition.LOGIC_AND);
                    charCount++;
                }
                catch(NumberFormatException e) { }
            }
            break;

        default:
            break;
        }
        // A query with charCount 0 or 1 is refused only when the setting has its fixed value;
        // otherwise a filter with no condition still becomes null, e.g. type 0 with every field
        // empty.
        if(charCount <= 1 && Settings.getProperty(decode("")).equals(decode("")))
        {
            getHost().showInputError(Resources.getText(decode("")));
            filter = null;
        }
        else
        if(filter.getCondition() == null)
            filter = null;
        return filter;
    }

    /**
     * Builds a new Filter holding the original condition, then AND-NOTs each NetworkTab exclusion
     * whose setting is on plus one built from a tokenised list setting. If none applies, or the
     * input has no condition, the original object is returned, so a new Filter comes back only
     * when a term was added.
     */
    private Filter appendDefaultTerms(Filter filter)
    {
        Filter out = new Filter();
        boolean modifiedQuery = false;
        if(filter.getCondition() != null)
            out.setCondition(filter.getCondition(), Condition.LOGIC_AND);
        else
            return filter;
        if(Settings.getProperty(decode("")).equals(decode("")))
        {
            out.setCondition(NetworkTab.firstExclusion, Condition.LOGIC_AND_NOT);
            modifiedQuery = true;
        }
        if(Settings.getProperty(decode("")).equals(decode("")))
        {
            out.setCondition(NetworkTab.secondExclusion, Condition.LOGIC_AND_NOT);
            modifiedQuery = true;
        }
        if(Settings.getProperty(decode("")).equals(decode("")))
        {
            out.setCondition(NetworkTab.thirdExclusion, Condition.LOGIC_AND_NOT);
            modifiedQuery = true;
        }
        // A blank or whitespace-only value adds nothing; otherwise each token becomes one element,
        // e.g. three entries give a three-element array for exclusionOf.
        String sender = Settings.getProperty(decode(""), "").trim();
        if(sender.length() != 0)
        {
            StringTokenizer st = new StringTokenizer(sender, decode(""));
            Vector objs = new Vector();
            while(st.hasMoreTokens())
                objs.add(st.nextToken());

            out.setCondition(NetworkTab.exclusionOf(objs.toArray()), Condition.LOGIC_AND_NOT);
            modifiedQuery = true;
        }
        if(!modifiedQuery)
            return filter;
        else
            return out;
    }

    /**
     * Forgets query, offset and count and hides the pending controls; with createFirstTab true it
     * removes every tab and empties both vectors together, keeping them parallel, while the other
     * branch only clears tab 0's rows. It ends with setBusy(false).
     */
    public void clearResults() {
        currentQuery = null;
        resultOffset = 0;
        resultCount = 0;
        clearPendingResults();
        if(createFirstTab)
        {
            if(tabs.getTabCount() != 0)
                tabs.removeAll();
            if(tables.size() != 0)
                tables.clear();
            if(models.size() != 0)
                models.clear();
        } else
        {
            if(models.size() > 0)
                ((RecordTableModel)models.elementAt(0)).clearRows();
            if(tables.size() > 0)
                ((SortableTable)tables.elementAt(0)).updateUI();
        }
        setBusy(false);
    }

    /**
     * Falls back to 193 when the saved text does not parse, e.g. abc leaves the divider at 193.
     */
    public void restoreLayout() {
        int location = 193;
        String saved = Settings.getProperty(decode(""), new StringBuffer("").append(193).toString());
        try
        {
            location = Integer.parseInt(saved);
        }
        catch(NumberFormatException e) { }
        setDividerLocation(location);
    }

    /**
     * Stored as decimal text, the form restoreLayout parses with Integer.parseInt.
     */
    public void saveLayout() {
        int location = getDividerLocation();
        Settings.setProperty(decode(""), new StringBuffer("").append(location).toString());
    }

    /**
     * Hides stop and next-page controls and blanks the status and count labels without touching
     * tabs or query.
     */
    private void clearPendingResults() {
        stopAction.setEnabled(false);
        cancelButton.setVisible(false);
        nextPageAction.setEnabled(false);
        nextPageButton.setVisible(false);
        statusLabel.setText("");
        countLabel.setText("");
    }

    /**
     * Only clicks matter; the other MouseListener callbacks are required by the interface and do
     * nothing.
     */
    public void mouseExited(MouseEvent event)
    {
    }

    public void mouseEntered(MouseEvent event)
    {
    }

    public void mouseReleased(MouseEvent event)
    {
    }

    public void mousePressed(MouseEvent event)
    {
    }

    /**
     * Registered on each result table, so a double click there runs the open action directly with
     * a null event.
     */
    public void mouseClicked(MouseEvent event)
    {
        if(event.getClickCount() == 2)
            openAction.actionPerformed(null);
    }

    public int getDividerLocation()
    {
        return splitPane.getDividerLocation();
    }

    public void setDividerLocation(int location)
    {
        splitPane.setDividerLocation(location);
    }

    /**
     * Static accessors let the action and listener classes of this package read and set private
     * state; each setter returns the value it stored.
     */
    static JComboBox getTypeCombo(SearchPanel panel)
    {
        return panel.typeCombo;
    }

    static Filter setCurrentQuery(SearchPanel panel, Filter filter)
    {
        return panel.currentQuery = filter;
    }

    static int setResultOffset(SearchPanel panel, int offset)
    {
        return panel.resultOffset = offset;
    }

    static int setResultCount(SearchPanel panel, int count)
    {
        return panel.resultCount = count;
    }

    static Filter getCurrentQuery(SearchPanel panel)
    {
        return panel.currentQuery;
    }

    static Filter applyDefaultTerms(SearchPanel panel, Filter filter)
    {
        return panel.appendDefaultTerms(filter);
    }

    static JLabel getCountLabel(SearchPanel panel)
    {
        return panel.countLabel;
    }

    static NextPageAction getNextPageAction(SearchPanel panel)
    {
        return panel.nextPageAction;
    }

    static JButton getNextPageButton(SearchPanel panel)
    {
        return panel.nextPageButton;
    }

    static ClipboardOwner getClipboardOwner()
    {
        return clipboardOwner;
    }

    static JTabbedPane getTabbedPane(SearchPanel panel)
    {
        return panel.tabs;
    }

    static boolean isSearchActive(SearchPanel panel)
    {
        return panel.searchActive;
    }

    static boolean setSearchActive(SearchPanel panel, boolean flag)
    {
        return panel.searchActive = flag;
    }

    /**
     * Live vectors are returned, so callers that change them must keep them parallel to the tabs.
     */
    static Vector getTables(SearchPanel panel)
    {
        return panel.tables;
    }

    static Vector getModels(SearchPanel panel)
    {
        return panel.models;
    }

    /**
     * Post-increment returns the old offset and stores one more, e.g. 0 returns 0 and leaves 1, so
     * the tab later made for that page carries 1 in its title.
     */
    static int nextResultOffset(SearchPanel panel)
    {
        return panel.resultOffset++;
    }

    // Reverses the XOR mask applied to string literals.
    private static String decode(String text) {
        // Each character is XORed with a key picked by its index modulo 5, e.g. index 6 takes the
        // case 1 key; since XOR undoes itself, two calls return the input, and the initial k is
        // overwritten on every pass.
        char chars[] = text.toCharArray();
        int i = 0;
        int len = chars.length;
        while(i < len) {
            int k = 28;
            switch(i % 5) {
            case 0: // '\0'
                k = 28;
                break;
            case 1: // '\001'
                k = 98;
                break;
            case 2: // '\002'
                k = 82;
                break;
            case 3: // '\003'
                k = 76;
                break;
            default:
                k = 92;
                break;
            }
            chars[i] = (char)(chars[i] ^ k);
            i++;
        }
        return new String(chars);
    }
    
}
