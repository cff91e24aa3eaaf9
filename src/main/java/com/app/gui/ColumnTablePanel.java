package com.app.gui;

import com.mm.gui.border.BorderConstants;
import com.mm.gui.layout2.ButtonPanel;
import com.mm.gui.popup.ScreenBoundPopupMenu;
import com.mm.gui.table.SortableTable;
import com.mm.log.HostUtil;
import com.mm.log.Log;
import com.mm.log.Settings;
import com.mm.log.StringUtils;
import com.mm.model.RecordTableModel;
import com.mm.model.SqlToken;
import com.mm.util.Resources;

import java.awt.BorderLayout;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Mini table with a column selector.
 */
public class ColumnTablePanel extends OptionPanel implements MouseListener {
	private RecordTableModel model;
	private SortableTable table;

	private JButton resendButton;
	private JButton newItemButton;
	private JButton moveUpButton;
	private JButton spareButton1;
	private JButton spareButton2;
	private JButton refreshButton;
	private JButton composeButton;

	private RefreshAction refreshAction = new RefreshAction(this);
	private ResendAction resendAction = new ResendAction(this);
	private NewItemDialogAction newItemAction = new NewItemDialogAction(this);
	private MoveUpAction moveUpAction = new MoveUpAction(this);
	private CopyDetailsAction copyDetailsAction = new CopyDetailsAction(this);
	private PasteHostsAction pasteAction = new PasteHostsAction(this);
	private ComposeAction composeAction = new ComposeAction(this);
	private ScreenBoundPopupMenu popupMenu;
	private static ClipboardOwner clipboardOwner = new ClipboardOwnerIgnore();
	
	/**
	 * Creates an empty table.
	 */
	public ColumnTablePanel(MainWindow window) {
		super(window);
		JPanel topPanel = createColumnPanel(true);
		add(topPanel);
		model = new RecordTableModel();
		model.setMode(RecordTableModel.MODE_THREE);
		table = new SortableTable();
		table.setModel(model);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		table.getModel().addTableModelListener(new TableChangeListener(this));
		table.getTableHeader().addMouseMotionListener(new TableDragListener(this));
		table.getTableHeader().getColumnModel().addColumnModelListener(new ColumnModelListener(this));
		table.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
		applyRenderers();
		popupMenu = createPopupMenu();
		table.add(popupMenu);
		table.addMouseListener(new PopupMouseAdapter(table, popupMenu));
		table.addMouseListener(this);
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
		topPanel.addMouseListener(new PopupMouseAdapter(topPanel, popupMenu));
		this.setTitledBorder(topPanel, Resources.getText(decode(""))); //$NON-NLS-1$
		topPanel.add(new JScrollPane(table), decode("")); //$NON-NLS-1$
		topPanel.add(createButtonPanel(), decode("")); //$NON-NLS-1$
		table.getTableHeader().addMouseListener(new ColumnManager(table, model));
	}

	public JPanel createButtonPanel() {
		refreshButton = new JButton();
		refreshButton.setAction(refreshAction);
		refreshButton
				.setToolTipText(Resources.getText(decode(""))); //$NON-NLS-1$
		refreshButton.setMnemonic(Resources.getChar(decode(""))); //$NON-NLS-1$
		
		resendButton = new JButton();
		resendButton.setAction(resendAction);
		resendButton
			.setToolTipText(Resources.getText(decode(""))); //$NON-NLS-1$
		resendButton.setMnemonic(Resources.getChar(decode(""))); //$NON-NLS-1$
		
		newItemButton = new JButton();
		newItemButton.setAction(newItemAction);
		newItemButton
				.setToolTipText(Resources.getText(decode(""))); //$NON-NLS-1$
		newItemButton.setMnemonic(Resources.getChar(decode(""))); //$NON-NLS-1$
		
		moveUpButton = new JButton();
		moveUpButton.setAction(moveUpAction);
		moveUpButton
			.setToolTipText(Resources.getText(decode(""))); //$NON-NLS-1$
		moveUpButton.setMnemonic(Resources.getChar(decode(""))); //$NON-NLS-1$
		
		composeButton = new JButton();
		composeButton.setAction(composeAction);
		composeButton
			.setToolTipText(Resources.getText(decode(""))); //$NON-NLS-1$
		composeButton.setMnemonic(Resources.getChar(decode(""))); //$NON-NLS-1$
		
		ButtonPanel buttonPanel = new ButtonPanel(4);
		buttonPanel.setBorder(BorderConstants.topGapBorder);
		buttonPanel.addButton(refreshButton);
		buttonPanel.addButton(resendButton);
		buttonPanel.addButton(newItemButton);
		buttonPanel.addButton(moveUpButton);
		buttonPanel.addButton(composeButton);
		return buttonPanel;
	}

	/**
	 * Updates the enable/disable status of certain actions.
	 */
	public void updateActions() {
		int[] rows = table.getSelectedRows();
		if(rows.length > 1) {
			resendAction.setEnabled(false);
			copyDetailsAction.setEnabled(false);
			moveUpAction.setEnabled(true);
			newItemAction.setEnabled(true);
			pasteAction.setEnabled(true);
			getHost().setStatus(Resources.formatMessage(decode(""), new Integer(rows.length)));
		} else if (rows.length == 1) {
			resendAction.setEnabled(true);
			copyDetailsAction.setEnabled(true);
			moveUpAction.setEnabled(true);
			newItemAction.setEnabled(true);
			pasteAction.setEnabled(true);
			getHost().setStatus(Resources.formatMessage(decode(""), new Integer(rows.length)));
		} else {
			resendAction.setEnabled(false);
			copyDetailsAction.setEnabled(false);
			moveUpAction.setEnabled(false);
			newItemAction.setEnabled(true);
			pasteAction.setEnabled(true);
			getHost().setStatus(Resources.getText(decode(""))); //$NON-NLS-1$
		}
	}

	/**
	 * Creates the pop-up menu.
	 */
	private ScreenBoundPopupMenu createPopupMenu() {
		ScreenBoundPopupMenu menu = new ScreenBoundPopupMenu();
		menu.add(refreshAction);
		menu.add(resendAction);
		menu.add(newItemAction);
		menu.add(moveUpAction);
		menu.add(copyDetailsAction);
		menu.add(pasteAction);
		JMenu flagMenu = new JMenu(Resources.getText(decode(""))); //$NON-NLS-1$
		flagMenu.add(new SetFlagAction(this, Resources
				.getText(decode("")))); //$NON-NLS-1$
		flagMenu.add(new SetFlagAction(this, Resources
				.getText(decode("")))); //$NON-NLS-1$
		flagMenu.add(new SetFlagAction(this, Resources
				.getText(decode("")))); //$NON-NLS-1$
		menu.add(flagMenu);
		return menu;
	}
	
	/**
	 * Applies the renderers to the columns.
	 */
	public void applyRenderers() {
		TableColumnModel colModel = table.getColumnModel();
		int count = colModel.getColumnCount();
		for (int i = 0; i < count; i++) {
			TableColumn col = colModel.getColumn(i);
			String colName = RecordTableModel.findLabelKey((String) col
					.getHeaderValue());
			if (!colName.equals(SqlToken.tokens[11].keyword)) {
				if(colName.equals(SqlToken.tokens[14].keyword)) {
					colModel.getColumn(i).setCellRenderer(RecordTableModel.centerRenderer);	
				}
			}
		}
	}

	public int preferredWidthFor(String colName) {
		if(colName.equals(SqlToken.tokens[11].keyword)) {
			return 200;
		} else {
			if(colName.equals(SqlToken.tokens[14].keyword)) {
				return 50;
			} else {				
				return 100;
			}
		}
	}

	/**
	 * Sets the displayed rows.
	 */
	public void setRows(Vector rows) {
		model.setRows(rows);
		table.tableChanged(new TableModelEvent(model, 0, rows.size(), TableModelEvent.ALL_COLUMNS));
		table.getSelectionModel().clearSelection();
	}

	/**
	 * Adds a new host. A host name that is not a dotted address is resolved
	 * to an IP address first.
	 */
	public void addHost(String address, int port) {
		if((address == null) || (address.length() == 0)) {
			return;
		}
		int ipAddress = HostUtil.parseIpv4(address);
		if (ipAddress == 0) {
			try {
				String dotted = HostUtil.resolveHostAddress(address);
				ipAddress = HostUtil.parseIpv4(dotted);
			} catch (UnknownHostException e) {
				ipAddress = 0;
			}
			if (ipAddress == 0) {
				getHost().showError(Resources.formatMessage(decode(""), new Object[] { address })+"\n" ); //$NON-NLS-1$
				return;
			}
		}
		try {
			if (getHost().getConnection().isConnected()) {
				getHost().getClient().addHost(ipAddress, port);
				getHost().getClient().fetch();
			}
		} catch (IOException ioe) {
			Log.reportException(ioe);
		}
	}

	/**
	 * Fetches the data again when connected.
	 */

	public void reloadFromServer() {
		try {
			if (getHost().getConnection().isConnected()) {
				getHost().getClient().fetch();
			}
		} catch (IOException ioe) {
			Log.reportException(ioe);
		}
	}

	public void onShow() {
	}

	public RecordTableModel getModel() {
		return model;
	}

	public void refreshButtons() {
		updateActions();
	}

	public void refreshColumns() {
		applyRenderers();
	}

	public void rebuildColumns() {
		restoreLayout();
	}

	public void handleDrag() {
		saveLayout();
	}

	static SortableTable getTable(ColumnTablePanel panel) {
		return panel.table;
	}

	static ClipboardOwner getClipboardOwner() {
		return clipboardOwner;
	}

	/**
	 * Empties the model and redraws the table.
	 */
	public void clearContents() {
		model.clearRows();
		table.updateUI();
	}
	
	public void saveLayout() {
		Settings.setProperty(decode(""), "" + table.getAutoResizeMode());
		TableColumnModel cols = table.getColumnModel();
		int count = cols.getColumnCount();
		for(int i = 0; i < count; i++) {
			TableColumn col = cols.getColumn(i);
			String name = RecordTableModel.findLabelKey((String)col.getHeaderValue());
			int width =  cols.getColumn(i).getWidth();
			Settings.setProperty(decode("") + name, ""+width);
		}
	}
	
	public void restoreLayout() {
		String sMode = Settings.getProperty(decode(""), "" + table.getAutoResizeMode()); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			int mode = Integer.parseInt(sMode);
			table.setAutoResizeMode(mode);
		} catch (NumberFormatException shouldntHappen) {
		}
		TableColumnModel cols = table.getColumnModel();
		int count = cols.getColumnCount();
		for(int i = 0; i < count; i++) {
			TableColumn col = cols.getColumn(i);
			String name = RecordTableModel.findLabelKey((String)col.getHeaderValue());
			sMode = Settings.getProperty(decode("") + name, ""+preferredWidthFor(name));
			try {
				int width = Integer.parseInt(sMode);
				cols.getColumn(i).setPreferredWidth(width);
			} catch (NumberFormatException shouldntHappen) {
			}
		}
	}

	public void mouseClicked(MouseEvent event) {
		if(event.getClickCount() == 2) {
			resendAction.actionPerformed(null);
		}
	}

	public void mouseEntered(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mousePressed(MouseEvent event) {
	}

	public void mouseReleased(MouseEvent event) {
	}
	
	/**
	 * Imports host entries from a delimited string.
	 */
	public void importEntries(String input) {
		final String FIRST_PREFIX = decode(""); //$NON-NLS-1$
		final String SECOND_PREFIX = decode(""); //$NON-NLS-1$
		final String THIRD_PREFIX = decode(""); //$NON-NLS-1$ 
		final String VALUE_DELIMITER = decode(""); //$NON-NLS-1$ 
		decode(""); //$NON-NLS-1$ 
		
		String[] tokens = StringUtils.split(input, decode("")); //$NON-NLS-1$
		for (int i = 0; i < tokens.length; i++) {
			String line = tokens[i];
			if(line.startsWith(FIRST_PREFIX)
					|| line.startsWith(SECOND_PREFIX) 
					|| line.startsWith(THIRD_PREFIX)
			) {
				line = URLDecoder.decode(line);
			} else {
				Launcher.getFrame().showError(Resources.formatMessage(decode(""), new Object[] { line, Resources.getText(decode(""))}));
				continue;
			}
			int start = line.indexOf(VALUE_DELIMITER);
			String param = line.substring(start + VALUE_DELIMITER.length());
			StringTokenizer parser = new StringTokenizer(param, "");
			String address = ""; //$NON-NLS-1$
			int port = 0;
			if (parser.hasMoreTokens()) {
				address = parser.nextToken();
			}
			if (parser.hasMoreTokens()) {
				try {
					port = Integer.parseInt(parser.nextToken());
				} catch (NumberFormatException e) {
					Launcher.getFrame().showError(Resources.formatMessage(decode(""), new Object[] { line, Resources.getText(decode(""))}));
					port = 0;
				}
			}
			Launcher.getFrame().appendLog(line + "\n");
			addHost(address, port);
			updateActions();
		}
	}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char ch = chars[index];
			int key;
			switch (i % 5) {
				case 0:
					key = 127;
					break;
				case 1:
					key = 108;
					break;
				case 2:
					key = 56;
					break;
				case 3:
					key = 112;
					break;
				default:
					key = 21;
					break;
			}
			chars[index] = (char) (ch ^ key);
		}
		return new String(chars);
	}
}
