/*
 * Menu action that hands the ItemBrowserPanel's current list selection to its writeRowNumbers
 * method.
 */
package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectIndicesAction extends AbstractAction
{
	private final ItemBrowserPanel owner;

	protected SelectIndicesAction (ItemBrowserPanel owner)
	{
		super(Resources.getText( decode( ""
		)   ));
		this.owner = owner;
	}

	public void actionPerformed (ActionEvent e)
	{
		// JList returns the selected indices in increasing order, and an empty array when nothing
		// is selected, which is still passed on.
		int [] selectedRows = ItemBrowserPanel.getList(owner).getSelectedIndices();
		owner.writeRowNumbers (selectedRows);
	}
	
	/**
	 * XORs each character with one of five keys cycled by index.
	 */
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
				case 0: key = 0x47; break;
				case 1: key = 0x30; break;
				case 2: key = 0x38; break;
				case 3: key = 0x52; break;
				default: key = 0x26; break;
			}
			chars [j] = (char)(old ^ key);
		}
		return new String (chars); 
	}	
}
