/*
 * Paints menu item borders. Outside legacy mode, an armed or selected item gets the Metal menu
 * item border. Otherwise, a rolled-over item gets a sunken border, drawn after translating to x,y,
 * and other items get none.
 */
package com.mm.plaf.extended;

import com.mm.plaf.util.BorderPainter;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.ButtonModel;
import javax.swing.JMenuItem;
import javax.swing.plaf.metal.MetalBorders;

class ExtendedMenuItemBorder extends MetalBorders.MenuItemBorder
{
    private final ExtendedLookAndFeel lookAndFeel;

    public ExtendedMenuItemBorder(ExtendedLookAndFeel lookAndFeel)
    {
	this.lookAndFeel = lookAndFeel;
    }

    public final void paintBorder(Component c, Graphics g, int x, int y,
	    int w, int h)
    {

    	boolean legacy=ExtendedLookAndFeel.legacyMode;
    	JMenuItem mi = (JMenuItem) c;
    	ButtonModel model = mi.getModel();
    	if (!legacy)
    	{
	    if (model.isArmed() || model.isSelected())
	    {
		super.paintBorder(c, g, x, y, w, h);
		return;
	    }
    	}
    	if(model.isRollover())
	{
	    g.translate(x, y);

	    BorderPainter.paintSunkenBorder(g, 0, 0, w, h);

	    g.translate(-x, -y);
	}
    }
}
