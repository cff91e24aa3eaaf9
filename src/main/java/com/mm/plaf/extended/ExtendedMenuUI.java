package com.mm.plaf.extended;

import java.awt.Container;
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
    public static ComponentUI createUI(JComponent x)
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
    	boolean aBoolean1=ExtendedLookAndFeel.legacyMode;
    	Container aContainer=menuItem.getParent();
    	boolean aBoolean2=aContainer instanceof JMenuBar;
		if ( (aBoolean1==false) && (aBoolean2==false) )
		{
			super.update(g,component);
		}
		else
		{
			if ( ((aBoolean1==true) && (!aBoolean2)) || ((aBoolean1==false) && (!menuItem.isSelected())) )
			{
				boolean aOpaque=menuItem.isOpaque();
				menuItem.setOpaque(false);
				super.update(g,component);
				menuItem.setOpaque(aOpaque);
				if (aBoolean1==false)
				{
					return;
				}
			}
			super.update(g,component);
		}
    }

}
