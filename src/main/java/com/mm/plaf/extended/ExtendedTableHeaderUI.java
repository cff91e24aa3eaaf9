package com.mm.plaf.extended;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * This class is intended for use with the ExtendedLookAndFeel.  Feel free to extend this class and add custom behaviour.
 * 
 * @see		ExtendedLookAndFeel
 */
public class ExtendedTableHeaderUI extends BasicTableHeaderUI
{
	
/**
 * Colours of the light and dark gradients painted over the header.
 */

	private Color highlightStart=new Color(255,255,255,0);
	private Color highlightEnd=new Color(255,255,255,128);
	private Color shadowStart=new Color(0,0,0,0);
	private Color shadowEnd=new Color(0,0,0,64);

/**
 * Creates a new ExtendedTableHeaderUI.
 */
    public static ComponentUI createUI(JComponent c)
    {
    	return new ExtendedTableHeaderUI();
    }

/**
 * Paints the header and, if it is opaque, a light gradient over its upper half and a dark gradient over its lower half.
 */
	public void paint(Graphics g, JComponent c)
	{
		super.paint(g,c);
		Graphics2D graphics2D=(Graphics2D)g;
		if (c.isOpaque()==true)
		{
			GradientPaint gradientPaint1=new GradientPaint(0,c.getHeight()/2.0f,highlightStart,0,0,highlightEnd);
			Rectangle aRectangle=new Rectangle(0,0,c.getWidth(),c.getHeight()/2);
			graphics2D.setPaint(gradientPaint1);
			graphics2D.fill(aRectangle);
			GradientPaint gradientPaint2=new GradientPaint(0,c.getHeight()/2.0f,shadowStart,0,c.getHeight(),shadowEnd);
			aRectangle=new Rectangle(0,c.getHeight()/2,c.getWidth(),c.getHeight());
			graphics2D.setPaint(gradientPaint2);
			graphics2D.fill(aRectangle);
		}
	}
}
