/*
 * Menu action that walks the selected rows of the ItemBrowserPanel's table and reads the value
 * with id 1 from each row's Message in the table model.
 */
package com.app.gui;

import com.mm.model.Message;
import com.mm.util.Resources;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

class SelectedRowsAction extends AbstractAction
{
	private final ItemBrowserPanel owner;

	protected SelectedRowsAction (ItemBrowserPanel owner)
	{
		super(Resources.getText( decode( ""
		)   ));
		this.owner = owner;
	}

	public void actionPerformed (ActionEvent e)
	{
		Vector rows = ItemBrowserPanel.getTableModel(owner).getRows();
		int [] selectedRows = ItemBrowserPanel.getTable(owner).getSelectedRows();
		for (int j = 0; j < selectedRows.length; j++)
			{
			Message row = (Message) rows.elementAt
				(ItemBrowserPanel.getTable(owner).convertRowIndexToModel
				(selectedRows[j]));
			// The cast requires that value to be a String.
			String thisId = (String) row.getValueById (1);
			}
	}
	
	private static String decode (String text)
	{
		char[] chars = text.toCharArray ();
		int m = chars.length;
		for (int j = 0; j < m; j++)
		{
			char old = chars [j];
			int  key;
			switch (j % 5)
			{
				case 0: key = 0x1D; break;
				case 1: key = 0x6E; break;
				case 2: key = 0x68; break;
				case 3: key = 0x6C; break;
				default: key = 0x22; break;
			}
			chars [j] = (char)(old ^ key);
		}
		return new String (chars); 
	}	
}
