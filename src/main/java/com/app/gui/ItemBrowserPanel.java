/*
 * Builds a panel whose vertical split pane holds a sortable record table above a list of string
 * items with a column of four action buttons, and ties both to the host window's client
 * connection. Listener and action classes in the package reach back into the panel through its
 * static accessors and public update methods, so the table, list, items vector and buttons are
 * state shared with them. Outgoing commands go through the host's client only while its connection
 * reports connected; an IOException is logged, and button enabling or disabling is then scheduled
 * on the event thread. restoreLayout and saveLayout move the divider location and column widths to
 * and from Settings.
 */
package com.app.gui;

import com.mm.gui.border.BorderConstants;
import com.mm.gui.layout2.ButtonPanel;
import com.mm.gui.widgets.lists.ListAdapterModel;
import com.mm.gui.popup.ScreenBoundPopupMenu;
import com.mm.gui.table.SortableTable;
import com.mm.log.Log;
import com.mm.log.Settings;
import com.mm.model.RecordTableModel;
import com.mm.model.SqlToken;
import com.mm.util.Resources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.datatransfer.ClipboardOwner;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

/**
 *  Panel with a record table above a list of string items, shown in a
 *  vertical split pane.  The list has a column of buttons that act on its entries.
 *
 *  The divider location and the table column widths are kept in the Settings.
 */

public class ItemBrowserPanel extends BuildFlags {
	private RecordTableModel tableModel;
	private SortableTable table;
	private JList list;
	/**
	 * Created in createListPanel and afterwards only emptied and refilled in place, which keeps
	 * listModel pointing at the same vector.
	 */
	private Vector items;
	private ListAdapterModel listModel;
	private JButton addButton,  removeButton,  editButton,  reloadButton;
	private ScreenBoundPopupMenu tablePopupMenu;
	private ItemTableNoOpAction noOpAction = new ItemTableNoOpAction(this);
	private CopyRecordsAction copyAction;
	private SelectedRowsAction selectedRowsAction = new SelectedRowsAction(this);
	/**
	 * Static, so every panel shares the single instance that getClipboardOwner hands out.
	 */
	private static ClipboardOwner clipboardOwner = new ClipboardOwnerIgnore();
	private JSplitPane splitPane;

	public ItemBrowserPanel(MainWindow host) {
		super(host);
		// Must exist before createTablePanel runs, because the table popup menu adds this action.
		copyAction = new CopyRecordsAction(this);
		// Both start disabled; updateSelectionState toggles only copyAction.
		noOpAction.setEnabled(false);
		selectedRowsAction.setEnabled(false);
		JPanel tablePanel = createTablePanel();
		JPanel listPanel = createListPanel();
		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
		tablePanel, listPanel);
		splitPane.setOneTouchExpandable(true);
		// A weight of 0.5 gives each side half of any extra or lost height when the pane is
		// resized.
		splitPane.setResizeWeight(0.5);
		splitPane.setBorder(BorderFactory.createEmptyBorder());
		getContent().add(splitPane, decodeString(""));
		getContent().setBackground(Color.black);
		// Runs last because it reads list, items and the buttons, all created inside
		// createListPanel.
		updateButtonState();
	}

	public JPanel createListPanel() {
		JPanel listPanel = new JPanel();
		setTitledBorder(listPanel,
		Resources.getText(decodeString("")));
		listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));
		items = new Vector();
		listModel = new ListAdapterModel(items);
		list = new JList(listModel);
		list.addListSelectionListener(new ButtonBarSelectionListener(this));
		JScrollPane listScroller = new JScrollPane(list);
		listPanel.add(listScroller, decodeString(""));
		// Also assigns the four button fields as a side effect, which updateButtonState and the
		// static accessors depend on.
		JPanel leftButtonPanel = createButtonPanel();
		listPanel.add(leftButtonPanel, decodeString(""));
		return listPanel;
	}

	public JPanel createButtonPanel() {
		addButton = new JButton();
		addButton.setAction(new OpenFileAction(this));
		addButton.setToolTipText(
		Resources.getText(decodeString("")));
		addButton.setMnemonic(
		Resources.getChar(decodeString("")));
		editButton = new JButton();
		editButton.setAction(new OpenDialogAction(this));
		editButton.setToolTipText(
		Resources.getText(decodeString("")));
		editButton.setMnemonic(
		Resources.getChar(decodeString("")));
		removeButton = new JButton();
		removeButton.setAction(new SelectIndicesAction(this));
		removeButton.setToolTipText(
		Resources.getText(decodeString("")));
		removeButton.setMnemonic(
		Resources.getChar(decodeString("")));
		reloadButton = new JButton();
		reloadButton.setAction(new ReloadItemsAction(this));
		reloadButton.setToolTipText(
		Resources.getText(decodeString("")));
		reloadButton.setMnemonic(
		Resources.getChar(decodeString("")));
		ButtonPanel buttonPanel = new ButtonPanel(1);
		buttonPanel.setBorder(BorderConstants.leftGapBorder);
		// Buttons are added in the order add, edit, remove, reload.
		buttonPanel.addButton(addButton);
		buttonPanel.addButton(editButton);
		buttonPanel.addButton(removeButton);
		buttonPanel.addButton(reloadButton);
		return buttonPanel;
	}

	public JPanel createTablePanel() {
		JPanel tablePanel = new JPanel();
		setTitledBorder(tablePanel,
		Resources.getText(decodeString("")));
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
		tableModel = new RecordTableModel();
		table = new SortableTable();
		table.setModel(tableModel);
		table.getSelectionModel().addListSelectionListener(
		new ButtonBarRefreshListener(this));
		JScrollPane tableScroller = new JScrollPane(table);
		tablePanel.add(tableScroller, decodeString(""));
		tablePopupMenu = createTablePopupMenu();
		table.add(tablePopupMenu);
		table.addMouseListener(new PopupMouseAdapter(table, tablePopupMenu));
		return tablePanel;
	}

	private ScreenBoundPopupMenu createTablePopupMenu() {
		ScreenBoundPopupMenu menu = new ScreenBoundPopupMenu();
		menu.add(copyAction);
		menu.add(selectedRowsAction);
		return menu;
	}

	/**
	 *  Update the delete action and the host window status bar for a new selection change.
	 */
	public void updateSelectionState() {
		// One or more selected rows enable copying and pass the count to a formatted status
		// message, so three selected rows pass 3; an empty selection disables copying and shows a
		// fixed text.
		int[] rows = table.getSelectedRows();
		if (rows.length > 0) {
			copyAction.setEnabled(true);
			getHost().setStatus(
			Resources.formatMessage(decodeString(""), new Integer(rows.length)));
		} else {
			copyAction.setEnabled(false);
			getHost().setStatus(Resources.getText(decodeString("")));
		}
	}

	/**
	 *  Adjust state of the remove button for a new list selection.
	 */
	public void updateButtonState() {
		// Remove is disabled for no selection (index -1) or an index past the end of items. For a
		// valid index it is enabled only while add is enabled; otherwise it keeps its current
		// state.
		int index = list.getSelectedIndex();
		// select one list row to enable button
		if (index == -1 || index >= items.size()) {
			removeButton.setEnabled(false);
		} else {
			if (addButton.isEnabled()) {
				removeButton.setEnabled(true);
			}
		}
	}

	public void setItems(Vector items) {
		// Entries are copied one by one with a String cast, so a non-String element throws
		// ClassCastException; the caller's vector itself is not kept.
		this.items.clear();
		int count = items.size();
		for (int i = 0; i < count; ++i) {
			this.items.add((String) items.elementAt(i));
		}
		// Resetting the same model and calling updateUI repaints the list with the new contents
		// before the buttons are re-enabled on the event thread.
		list.setModel(listModel);
		list.updateUI();
		enableButtonsLater(true);
	}

	public void setTableRows(Vector rows) {
		// Read once from the inherited field; zero selects the wider layout below.
		int auxFlag = flag;

		tableModel.setRows(rows);
		table.setModel(tableModel);
		tableModel.rebuildColumns();
		for (int i = 0, columnCount = tableModel.getColumnCount();
			i < columnCount; i++) {
			// Each column is treated by its label key. With flag 0, a tokens[1] column gets width
			// 300 and is then retested against tokens[2], so only a tokens[2] column gets the
			// trailing renderer and width 100. With any other flag the tokens[1] column gets the
			// renderer and width 100, and tokens[2] gets nothing.
			String columnName = RecordTableModel.findLabelKey(tableModel.getColumnName(i));
			boolean isColumn = columnName.equals(SqlToken.tokens[1].keyword);
			if (auxFlag == 0) {
				if (isColumn) {
					table.getColumnModel().getColumn(i).setPreferredWidth(300);
				}
				isColumn = columnName.equals(SqlToken.tokens[2].keyword);
			}
			if (isColumn) {
				table.getColumnModel().getColumn(i).setCellRenderer(RecordTableModel.trailingRenderer);
				table.getColumnModel().getColumn(i).setPreferredWidth(100);
			}
		}
		// The table is repainted here only when flag is 0.
		if (auxFlag == 0) {
			table.updateUI();
		}
	}

	public void writeRowNumbers(int[] indices) {
		try {
			if (getHost().getConnection().isConnected()) {
				// Each index becomes 1-based, from the last entry to the first: indices {2, 5}
				// send 6 and then 3.
				for (int i = indices.length - 1; i >= 0; --i) // decreasing order
				{
					int row = indices[i];
					getHost().getClient().send(decodeString("") + (row + 1));
				} // for
				// Buttons are disabled only if at least one row was sent; nothing is sent or
				// changed while disconnected.
				if (indices.length > 0) {
					enableButtonsLater(false);
				}
			}
		} catch (IOException ioe) {
			Log.reportException(ioe);
		}
	}

	/**
	 *  Enable or disable the item buttons later on the event dispatch thread.
	 *
	 *  @param enabled  whether the buttons are enabled
	 */
	public void enableButtonsLater(boolean enabled) {
		SwingUtilities.invokeLater(new ButtonBarEnabler(this, enabled));
	}

	/**
	 *  Sends the given key to the client and schedules a refresh.
	 *
	 *  @param key  the text string identifier
	 */

	public void appendItem(String key, boolean isTable) {
		try {
			if (getHost().getConnection().isConnected()) {
				// The two branches differ only in the command prefix placed before key; both
				// disable the buttons afterwards.
				if (isTable) {
					getHost().getClient().send(decodeString("") + key);
				} else {
					getHost().getClient().send(decodeString("") + key);
				}
				enableButtonsLater(false);
			}
		} catch (IOException ioe) {
			Log.reportException(ioe);
		}
	}

	/**
	 *  Clears and flushes the items of the client, then schedules a refresh.
	 */

	public void reloadItems() {
		try {
			if (getHost().getConnection().isConnected()) {
				// Clears, then flushes, then re-enables the buttons; an IOException from either
				// call skips the later steps and is only logged.
				getHost().getClient().clearItems();
				getHost().getClient().flushItems();
				enableButtonsLater(true);
			} // if
		} catch (IOException ioe) {
			Log.reportException(ioe);
		}
	}

	/**
	 *  Sends the currently loaded items to the client.
	 */

	public void saveItems() {
		try {
			if (getHost().getConnection().isConnected()) {
				// Passes the panel's own items vector, not a copy.
				getHost().getClient().writeItems(items);
			} // if
		} catch (IOException ioe) {
			Log.reportException(ioe);
		}
	}

	/**
	 *  Empty the table model and the item list.
	 */

	public void clearContents() {
		// Model and list are emptied in place and repainted; the button states are left as they
		// are.
		tableModel.clearRows();
		table.updateUI();
		items.clear();
		list.updateUI();
	} // clearContents

	/**
	 *  Restore the divider location and table column widths from the settings.
	 */
	public void restoreLayout() {
		// 150 is both the fallback and the default handed to Settings, so a missing or non-numeric
		// stored value yields 150.
		int dividerLocation = 150;
		String dividerLocationPreference = Settings.getProperty(decodeString(""),
		dividerLocation + "");
		try {
			dividerLocation = Integer.parseInt(dividerLocationPreference);
		} catch (NumberFormatException e) {
		} // use default location
		setDividerLocation(dividerLocation);
		TableColumnModel tcm = table.getColumnModel();
		// Each column is looked up by the label key of its header, matching the keys saveLayout
		// writes; a value that Integer.parseInt rejects keeps the current preferred width.
		for (int i = 0, s = tcm.getColumnCount(); i < s; ++i) {
			String columnName = (String) tcm.getColumn(i).getHeaderValue();
			columnName = RecordTableModel.findLabelKey(columnName);
			String widthPreference = Settings.getProperty(
			decodeString("") + columnName);
			int width = tcm.getColumn(i).getPreferredWidth();
			try {
				width = Integer.parseInt(widthPreference);
			} catch (NumberFormatException e) {
			} // keep current width
			tcm.getColumn(i).setPreferredWidth(width);
		} // for
	} // restoreLayout

	/**
	 *  Save the current divider location and table width setting.
	 */

	public void saveLayout() {
		int dividerLocation = getDividerLocation();
		Settings.setProperty(decodeString(""),
		dividerLocation + "");
		TableColumnModel tcm = table.getColumnModel();
		for (int i = 0, s = tcm.getColumnCount(); i < s; ++i) {
			String columnName = (String) tcm.getColumn(i).getHeaderValue();
			columnName = RecordTableModel.findLabelKey(columnName);
			// Stores the width as currently shown, which restoreLayout later applies as the
			// preferred width.
			int width = tcm.getColumn(i).getWidth();
			Settings.setProperty(decodeString("") + columnName, width + "");
		} // for
	} // saveLayout

	// trivial forwarding methods

	public int getDividerLocation() {
		return splitPane.getDividerLocation();
	}

	public void setDividerLocation(int dividerLocation) {
		splitPane.setDividerLocation(dividerLocation);
	}

	/**
	 * Each character is XORed with an entry of a five-value key picked by its position modulo 5,
	 * so positions 0 and 5 use the same entry; applying it twice returns the input.
	 */
	static private String decodeString(String raw) {
		final int mask = new int[]{0x46, 0x61, 0x4B, 0x10, 0x2B}.length;
		char[] cooked = raw.toCharArray();
		for (int i = 0, length = cooked.length; i < length; i++) {
			cooked[i] = (char) (cooked[i] ^ new int[]{0x46, 0x61, 0x4B, 0x10, 0x2B}[i % mask]);
		}
		return new String(cooked);
	}

	/**
	 * These static accessors let the package's listener and action classes reach the panel's
	 * private components.
	 */
	static RecordTableModel getTableModel(ItemBrowserPanel panel) {
		return panel.tableModel;
	}

	static SortableTable getTable(ItemBrowserPanel panel) {
		return panel.table;
	}

	static ClipboardOwner getClipboardOwner() {
		return ItemBrowserPanel.clipboardOwner;
	}

	static JList getList(ItemBrowserPanel panel) {
		return panel.list;
	} // getList

	static JButton getReloadButton(ItemBrowserPanel panel) {
		return panel.reloadButton;
	} // getReloadButton

	static JButton getAddButton(ItemBrowserPanel panel) {
		return panel.addButton;
	} // getAddButton

	static JButton getEditButton(ItemBrowserPanel panel) {
		return panel.editButton;
	} // getEditButton

} // ItemBrowserPanel
