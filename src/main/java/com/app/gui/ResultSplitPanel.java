package com.app.gui;

import com.mm.log.Log;
import com.mm.log.Settings;
import com.mm.model.RecordTableModel;
import com.mm.util.Resources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

public class ResultSplitPanel extends OptionPanel {
	JSplitPane splitPane = null;
	JPanel topPanel = null;
	JPanel bottomPanel = null;
	RecordTableModel topModel;
	RecordTableModel bottomModel;
	JTable topTable;
	JTable bottomTable;

	public ResultSplitPanel(MainWindow window) {
		super(window);
		this.setBorder(new EmptyBorder(3, 3, 3, 3));
		topModel = new RecordTableModel();
		topTable = new JTable(topModel);
		JScrollPane topScrollPane = new JScrollPane(topTable);
		topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
		topPanel.add(topScrollPane, decode("")); //$NON-NLS-1$
		setTitledBorder(topPanel, Resources.getText(decode(""))); //$NON-NLS-1$
		
		bottomModel = new RecordTableModel();
		bottomTable = new JTable(bottomModel);
		JScrollPane bottomScrollPane = new JScrollPane(bottomTable);
		bottomPanel = new JPanel();
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
		setTitledBorder(bottomPanel, Resources.getText(decode(""))); //$NON-NLS-1$
		bottomPanel.add(bottomScrollPane, decode(""));  //$NON-NLS-1$
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, topPanel, bottomPanel);

		splitPane.setContinuousLayout(true);
		splitPane.setOneTouchExpandable(true);
		splitPane.setBorder(BorderFactory.createEmptyBorder());

		getContent().add(splitPane, decode("")); //$NON-NLS-1$
		getContent().setBackground(Color.black);

	}
	
	public void setBottomRows(Vector records) {
		bottomModel.setRows(records);
		bottomTable.setModel(bottomModel);
		bottomModel.rebuildColumns();
		bottomTable.updateUI();
	}
	
	public void setTopRows(Vector records) {
		topModel.setRows(records);
		topTable.setModel(topModel);
		topModel.rebuildColumns();
		topTable.updateUI();
	}
	

	public void refresh() {
		try {
			if(getHost().getConnection().isConnected()){
				getHost().getClient().reload();
			}
		} catch (IOException ioe) {
			Log.reportException(ioe);
		}
	}

	public void onShow() {
	}

	public void clearContents() {
	}
	

	
	public void saveLayout() {
		Settings.setProperty(decode(""), "" + getDividerLocation()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void restoreLayout() {
		int position = 250;
		String posStr = Settings.getProperty(decode(""), "" + position); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			position = Integer.parseInt(posStr);
		} catch (NumberFormatException shouldntHappen) {
		}
		setDividerLocation(position);
	}
	
	public int getDividerLocation() {
		return splitPane.getDividerLocation();
	}

	/**
	 * Sets the position in the split pane.
	 * 
	 * @param position
	 *            the divider location in pixels.
	 */
	public void setDividerLocation(int position) {
		splitPane.setDividerLocation(position);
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
					key = 34;
					break;
				case 1:
					key = 28;
					break;
				case 2:
					key = 15;
					break;
				case 3:
					key = 10;
					break;
				default:
					key = 100;
					break;
			}
			chars[index] = (char) (ch ^ key);
		}
		return new String(chars);
	}
}
