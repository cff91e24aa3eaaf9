/*
 * Abstract base for the option panels: it stacks a content panel vertically inside a small border,
 * keeps the owning MainWindow and builds row and column sub-panels. Subclasses fill getContent()
 * and implement the three layout hooks. The static flag is shared by all panels and by the menu
 * actions, which take their main path only when it is zero.
 */
package com.app.gui;

import com.mm.gui.border.BorderConstants;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
	base class for the option panels
*/
public abstract class OptionPanel extends JPanel
{
	/**
	 * One border instance per panel, reused by every bordered row or column panel that panel
	 * creates.
	 */
	Border contentBorder =
		new CompoundBorder (new SoftBevelBorder (SoftBevelBorder.LOWERED),
		BorderConstants.mediumBorder);
	// host main window
	private MainWindow host = null;
	// this panel will contain specific function components in subclasses.
	private JPanel content = null;
	/**
	 * Static, so one value governs all panels and actions in the process.
	 */
	public static int flag;
	public static int debugFlag;
		
	/**
		constructs the panel information
	*/
	public
	OptionPanel (MainWindow host)
	{
		super();
		setLayout 
			(new BoxLayout(this, BoxLayout.Y_AXIS));
		// content	
		this.content = new JPanel();
		this.content.setLayout 
			(new BoxLayout(this.content, BoxLayout.Y_AXIS));
		setBorder
			(BorderConstants.smallBorder);
		add 
			(getContent(), decode( "" ));
		this.host = host;
	}
	
	public abstract void restoreLayout();

	public abstract void clearContents();

	public abstract void saveLayout();

	/**
		retrieves the panel specific function components
	*/
	public JPanel
	getContent()
	{
		return content;
	}

	public MainWindow
	getMainWindow()
	{
		return host;
	}

	/**
	 * getMainWindow, getHost and getOwner all return the same host.
	 */
	public MainWindow
	getHost()
	{
		return host;
	}

	public MainWindow
	getOwner()
	{
		return host;
	}

	public JPanel
	createRowPanel (boolean border)
	{
		JPanel panel = new JPanel();
		panel.setLayout (new BoxLayout (panel, BoxLayout.X_AXIS));
		panel.setAlignmentY (Component.TOP_ALIGNMENT);
		JPanel rowPanel = panel;
		// Left alignment and the optional content border are applied only when flag is zero;
		// otherwise the panel keeps its default X alignment and no border.
		if (flag == 0) {
			rowPanel.setAlignmentX (Component.LEFT_ALIGNMENT);
			if (border)
				panel.setBorder (contentBorder);
			rowPanel = panel;
		}
		return rowPanel;
	}

	public JPanel
	createColumnPanel (boolean border)
	{
		JPanel panel = new JPanel();
		panel.setLayout (new BoxLayout (panel, BoxLayout.Y_AXIS));
		panel.setAlignmentY (Component.TOP_ALIGNMENT);
		JPanel columnPanel = panel;
		if (flag == 0) {
			columnPanel.setAlignmentX (Component.LEFT_ALIGNMENT);
			if (border)
				panel.setBorder (contentBorder);
			columnPanel = panel;
		}
		return columnPanel;
	}

	/**
	 * Replaces any existing border with a titled one padded by the small border.
	 */
	public static void
	setTitledBorder (JPanel panel, String name)
	{
		panel.setBorder (new CompoundBorder (new TitledBorder (name),
				BorderConstants.smallBorder));
	}
	
	/**
	 * XORs each character with one of this class's five keys cycled by index, so the length is
	 * kept and decoding twice restores the input.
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
				case 0: key = 0x72; break;
				case 1: key = 0xB; break;
				case 2: key = 0x45; break;
				case 3: key = 0x7A; break;
				default: key = 0x72; break;
			}
			chars [j] = (char)(old ^ key);
		}
		return new String (chars); 
	}	
}
