/*
 * Popup menu border with fixed insets of 3 top, 1 left, 2 bottom and 1 right. It draws a
 * dark-shadow outline, a highlight line along the top, and highlight pixels at the left edge near
 * the top and bottom. The public insets object is returned as is on each call.
 */
package com.mm.plaf.extended;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

class ExtendedPopupMenuBorder extends AbstractBorder implements UIResource
{
    public Insets insets;
    private final ExtendedLookAndFeel lookAndFeel;


    public ExtendedPopupMenuBorder(ExtendedLookAndFeel lookAndFeel)
    {
	this.lookAndFeel = lookAndFeel;
	this.insets = new Insets(3, 1, 2, 1);
    }


    public final Insets getBorderInsets(Component c)
    {

	return this.insets;
    }

    public final void paintBorder(Component c, Graphics g, int x, int y,
	    int w, int h)
    {

	// Translating lets the drawing use 0-based coordinates; the reverse translation at the end
	// keeps later painting on the same Graphics from being offset.
	g.translate(x, y);

	g.setColor(MetalLookAndFeel.getControlDarkShadow());
	g.drawRect(0, 0, w - 1, h - 1);
	g.setColor(MetalLookAndFeel.getPrimaryControlHighlight());
	g.drawLine(1, 1, w - 2, 1);
	g.drawLine(1, 2, 1, 2);
	g.drawLine(1, h - 2, 1, h - 2);

	g.translate(-x, -y);
    }
}
