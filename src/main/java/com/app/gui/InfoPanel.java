/*
 * Option panel that only shows one line of resource text in a wrapped text area; it keeps no
 * layout or contents, so the three OptionPanel hooks do nothing.
 */
package com.app.gui;

import com.mm.gui.forms.WrappedTextArea;
import com.mm.util.Resources;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComponent;

public class InfoPanel extends OptionPanel {
	/**
		construct the panel
	*/
	public	
	InfoPanel (MainWindow owner)
	{
		super (owner);
		setLayout (new FlowLayout());
		JComponent textArea = new WrappedTextArea (Resources.getText( decode3( "" )));
		textArea.setPreferredSize (new Dimension (500, 20));
		add (textArea);
	}
	
	public void
	restoreLayout()
	{}

	public void
	saveLayout()
	{}
	
	public void
	clearContents()
	{}
	
	/**
	 * XORs each character with a key chosen by its index modulo 5, so the length is kept and a
	 * second pass restores the input.
	 */
	private static String decode3 (String text)
	{
		char[] chars = text.toCharArray ();
		int m = chars.length;
		for (int j = 0; j < m; j++)
		{
			char old = chars [j];
			int  key;
			switch (j % 5)
			{
				case 0: key = 0x55; break;
				case 1: key = 0x3B; break;
				case 2: key = 0x76; break;
				case 3: key = 0x25; break;
				default: key = 0x39; break;
			}
			chars [j] = (char)(old ^ key);
		}
		return new String (chars); 
	}	
}
