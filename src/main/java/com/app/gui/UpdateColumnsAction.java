/*
 * Makes every known column visible in name order, saves that selection through the ColumnManager's
 * model and rebuilds the columns.
 */
package com.app.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class UpdateColumnsAction extends AbstractAction
{
	private final ColumnManager owner;

	public UpdateColumnsAction (ColumnManager owner, String name)
	{
		super (name);
		this.owner = owner;
	}

	public void actionPerformed (ActionEvent e)
	{
		int type = OptionPanel.flag;
		// Clearing first avoids duplicates; with no column names the saved list is empty.
		ColumnManager.getVisibleColumns(owner).removeAllElements();
		for (int j = 0; j < ColumnManager.getColumnNames(owner).length; j++)
			{
			String colName = ColumnManager.getColumnNames(owner)[j];
			ColumnManager.getVisibleColumns(owner).add (colName);
			}
		ColumnManager.getModel(owner).saveColumnSelection (ColumnManager.getVisibleColumns(owner), ColumnManager.getColumnNames(owner));
		// The rebuild happens only with flag zero; otherwise only the saved selection changes.
		if (type == 0)
			ColumnManager.getModel(owner).reloadColumns();
	}
}
