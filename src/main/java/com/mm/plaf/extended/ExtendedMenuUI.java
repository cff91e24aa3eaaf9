package com.mm.plaf.extended;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

/**
 * This class is intended for use with the ExtendedLookAndFeel.  Feel free to extend this class and add custom behaviour.
 * 
 * @see		ExtendedLookAndFeel
 */
public class ExtendedMenuUI extends BasicMenuUI
{
	
/**
 * Creates a new ExtendedMenuUI.
 */
    public static ComponentUI createUI(JComponent c)
    {
    	return new ExtendedMenuUI();
    }
    
/**
 * Paints the menu.  Outside legacy mode, a top-level menu that is not selected is painted as transparent.
 * 
 * @param	g			the Graphics object for the JMenuItem
 * @param	component	the JComponent
 */
    public void update(Graphics g,JComponent component)
    {
    	boolean legacy=ExtendedLookAndFeel.legacyMode;
    	boolean inMenuBar=menuItem.getParent() instanceof JMenuBar;
		if ( (legacy==false) && (inMenuBar==false) )
		{
			super.update(g,component);
		}
		else
		{
			if ( ((legacy==true) && (!inMenuBar)) || ((legacy==false) && (!menuItem.isSelected())) )
			{
				boolean wasOpaque=menuItem.isOpaque();
				menuItem.setOpaque(false);
				super.update(g,component);
				menuItem.setOpaque(wasOpaque);
				if (legacy==false)
				{
					return;
				}
			}
			super.update(g,component);
		}
    }

}
