/*
 * Menu action whose label is the resource text for a key passed through decode; triggering it runs
 * no code.
 */
package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ItemTableNoOpAction extends AbstractAction
{
	private final ItemBrowserPanel owner;

	protected ItemTableNoOpAction (ItemBrowserPanel owner)
	{
		super(Resources.getText( decode( ""
		)   ));
		this.owner = owner;
	}

	public void actionPerformed (ActionEvent e)
	{}
	
	/**
	 * XORs each character with a key picked by its position modulo 5, so applying it twice gives
	 * back the input.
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
				case 0: key = 0x5D; break;
				case 1: key = 0x31; break;
				case 2: key = 0x2B; break;
				case 3: key = 0x20; break;
				default: key = 0x36; break;
			}
			chars [j] = (char)(old ^ key);
		}
		return new String (chars); 
	}	
}
