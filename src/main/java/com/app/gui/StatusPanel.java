/*
 * Option panel showing one line of resource text in a wrapped text area with a preferred size of
 * 500 by 20; its layout and contents hooks do nothing because it holds no state.
 */
package com.app.gui;

import com.mm.gui.forms.WrappedTextArea;
import com.mm.util.Resources;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComponent;

public class StatusPanel extends OptionPanel {
	/**
		construct the panel
	*/
	public	
	StatusPanel (MainWindow owner)
	{
		super (owner);
		setLayout (new FlowLayout());
		JComponent textArea = new WrappedTextArea (Resources.getText( decode2( "" )));
		textArea.setPreferredSize (new Dimension (500, 20));
		add (textArea);
	}
	
	public void
	saveLayout()
	{}

	public void
	clearContents()
	{}
	
	public void
	restoreLayout()
	{}
	
	/**
	 * Character-wise XOR with a key picked by index modulo 5, so the output has the input's
	 * length.
	 */
	private static String decode2 (String text)
	{
		char[] chars = text.toCharArray ();
		int m = chars.length;
		for (int j = 0; j < m; j++)
		{
			char old = chars [j];
			int  key;
			switch (j % 5)
			{
				case 0: key = 0x66; break;
				case 1: key = 0x61; break;
				case 2: key = 0x65; break;
				case 3: key = 0x40; break;
				default: key = 0x77; break;
			}
			chars [j] = (char)(old ^ key);
		}
		return new String (chars); 
	}	
}
