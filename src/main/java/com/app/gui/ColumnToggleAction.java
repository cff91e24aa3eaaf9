/*
 * Shows or hides one table column from a checkbox menu item, using the item's text as the column
 * name, then saves the visible-column list and rebuilds the columns through the ColumnManager's
 * model.
 */
package com.app.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

public class ColumnToggleAction extends AbstractAction
{
	private final ColumnManager owner;

	public ColumnToggleAction (ColumnManager owner, String name)
	{
		super (name);
		this.owner = owner;
	}

	public void actionPerformed (ActionEvent e)
	{
		int type;
		JCheckBoxMenuItem cb =
			(JCheckBoxMenuItem)e.getSource();
		boolean selected = cb.getState();
		ColumnManager.getTableView(owner).getColumnModel();
		// The else belongs to the inner if, so only with flag zero is the text added when checked
		// or removed when unchecked; under any other flag the list stays as it was before the save
		// and reload.
		if ((type = OptionPanel.flag) == 0)
		if (selected) {
			ColumnManager.getVisibleColumns(owner).add (cb.getText());
			if (type != 0)
				ColumnManager.getVisibleColumns(owner).remove (cb.getText());
		}
		else
			ColumnManager.getVisibleColumns(owner).remove (cb.getText());

		ColumnManager.getModel(owner).saveColumnSelection (ColumnManager.getVisibleColumns(owner), ColumnManager.getColumnNames(owner));
		// keep the auto-resize mode across the column rebuild
		int autoResize = ColumnManager.getTable(owner).getAutoResizeMode();
		ColumnManager.getModel(owner).reloadColumns();
		ColumnManager.getTable(owner).setAutoResizeMode (autoResize);
	}
}
