package com.mm.plaf.extended;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * This class is intended for use with the ExtendedLookAndFeel.  Feel free to extend this class and add custom behaviour.
 * 
 * @see		ExtendedLookAndFeel
 */
public class ExtendedToggleButtonUI extends MetalToggleButtonUI
{
/**
 * Colours of the light and dark gradients painted over the button.
 */
	private Color highlightStart=new Color(255,255,255,0);
	private Color highlightEnd=new Color(255,255,255,128);
	private Color shadowStart=new Color(0,0,0,0);
	private Color shadowEnd=new Color(0,0,0,64);
	private static final ExtendedToggleButtonUI sharedInstance = new ExtendedToggleButtonUI();

/**
 * Returns the shared ExtendedToggleButtonUI.
 */
    public static ComponentUI createUI(JComponent c)
    {
		return sharedInstance;
    }

/**
 * Paints the button and, if it is opaque, a light gradient over its upper half and a dark gradient over its lower half.
 * Outside legacy mode, buttons wider than 32 pixels also get grip lines in the bottom right corner.
 */
	public void paint(Graphics g, JComponent c)
	{
		super.paint(g, c);
		if (c.isOpaque())
		{
			Graphics2D graphics2D=(Graphics2D)g;
			GradientPaint gradientPaint1=new GradientPaint(0,c.getHeight()/2.0f,highlightStart,0,0,highlightEnd);
			Rectangle aRectangle=new Rectangle(0,0,c.getWidth(),c.getHeight()/2);
			graphics2D.setPaint(gradientPaint1);
			graphics2D.fill(aRectangle);
			GradientPaint gradientPaint2=new GradientPaint(0,c.getHeight()/2.0f,shadowStart,0,c.getHeight(),shadowEnd);
			aRectangle=new Rectangle(0,c.getHeight()/2,c.getWidth(),c.getHeight());
			graphics2D.setPaint(gradientPaint2);
			graphics2D.fill(aRectangle);
			if (!(ExtendedLookAndFeel.legacyMode))
			{
				if (c.getWidth()<=32)
				{
					return;
				}
				g.translate(c.getWidth(),c.getHeight());
				g.setColor(MetalLookAndFeel.getControl());
				g.drawLine(-4,-4,-4,-4);
				g.drawLine(-7,-4,-4,-7);
				g.drawLine(-10,-4,-4,-10);
				g.setColor(MetalLookAndFeel.getControlShadow());
				g.drawLine(-5,-4,-4,-5);
				g.drawLine(-8,-4,-4,-8);
				g.drawLine(-11,-4,-4,-11);
				g.translate(-c.getWidth(),-c.getHeight());
			}
		}
	}
}
