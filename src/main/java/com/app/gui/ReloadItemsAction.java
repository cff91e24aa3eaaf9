/*
 * Swing action that asks the owner ItemBrowserPanel to reloadItems; the label is the resource text
 * for a key passed through decode.
 */
package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReloadItemsAction extends AbstractAction
{
	private final ItemBrowserPanel owner;

	protected ReloadItemsAction (ItemBrowserPanel owner)
	{
		super(Resources.getText( decode( ""
		)   ));
		this.owner = owner;
	}

	public void actionPerformed (ActionEvent e)
	{
		owner.reloadItems();
	}
	
	/**
	 * XORs each character with a key picked by index modulo 5, e.g. index 7 takes case 2; two runs
	 * restore the input.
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
				case 0: key = 0xB; break;
				case 1: key = 0x3C; break;
				case 2: key = 0x56; break;
				case 3: key = 0x68; break;
				default: key = 0x12; break;
			}
			chars [j] = (char)(old ^ key);
		}
		return new String (chars); 
	}	
}
