/*
 * Switches the auto-resize mode of the ColumnManager's table from a checkbox menu item, with the
 * static OptionPanel.flag deciding whether the checkbox state is honoured.
 */
package com.app.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JTable;

public class AutoResizeAction extends AbstractAction
{
	private final ColumnManager owner;

	public AutoResizeAction (ColumnManager owner, String name)
	{
		super (name);
		this.owner = owner;
	}

	public void actionPerformed (ActionEvent e)
	{
		int type;
		boolean selected = ((JCheckBoxMenuItem)e.getSource()).getState();
		// With flag zero, checked gives AUTO_RESIZE_SUBSEQUENT_COLUMNS and unchecked gives
		// AUTO_RESIZE_OFF; any other flag sets subsequent-columns mode whatever the checkbox
		// shows.
		if ((type = OptionPanel.flag) == 0)
		{
		if (selected)
			{
			ColumnManager.getTable(owner).setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
			return;
			}
		ColumnManager.getTable(owner).setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		if (type  == 0)
			return;
		ColumnManager.getTable(owner).setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
	}
}
