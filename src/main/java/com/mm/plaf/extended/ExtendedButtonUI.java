/*
 * Paints buttons the Metal way, then lays a translucent sheen over them. White fades in toward the
 * top edge across the upper half, and black fades in toward the bottom edge across the lower half.
 * Outside legacy mode, buttons wider than 32 pixels also get diagonal grip lines in the
 * bottom-right corner.
 */
package com.mm.plaf.extended;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class ExtendedButtonUI extends MetalButtonUI
{
	private Color topGradientStart=new Color(255,255,255,0);
	private Color topGradientEnd=new Color(255,255,255,128);
	private Color bottomGradientStart=new Color(0,0,0,0);
	private Color bottomGradientEnd=new Color(0,0,0,64);
	/**
	 * Every button shares this one delegate, so paint may rely only on the component passed in and
	 * never on per-button fields.
	 */
	private  static final ExtendedButtonUI INSTANCE = new ExtendedButtonUI();
	public static ComponentUI createUI(JComponent c)
	{
		return INSTANCE;
	}

	public void paint(Graphics g, JComponent c)
	{
		super.paint(g, c);
		Graphics2D g2d=(Graphics2D)g;
		GradientPaint topGradient=new GradientPaint(0,c.getHeight()/2.0f,topGradientStart,0,0,topGradientEnd);
		Rectangle topRect=new Rectangle(0,0,c.getWidth(),c.getHeight()/2);
		g2d.setPaint(topGradient);
		g2d.fill(topRect);
		GradientPaint bottomGradient=new GradientPaint(0,c.getHeight()/2.0f,bottomGradientStart,0,c.getHeight(),bottomGradientEnd);
		Rectangle bottomRect=new Rectangle(0,c.getHeight()/2,c.getWidth(),c.getHeight());
		g2d.setPaint(bottomGradient);
		g2d.fill(bottomRect);
		if(ExtendedLookAndFeel.legacyMode)
			return ;
		// After the translate below, coordinates count back from the bottom-right corner. The
		// value -4 keeps the grip 4 pixels in from both edges, so the second line runs from
		// (-7,-4) to (-4,-7).
		int corner=-4;
		if(c.getWidth()>32)
		{
			// diagonal grip lines in the bottom-right corner
			g.translate(c.getWidth(),c.getHeight());
			g.setColor(MetalLookAndFeel.getControl());
			g.drawLine(corner,corner,corner,corner);
			g.drawLine(corner-3,corner,corner,corner-3);
			g.drawLine(corner-6,corner,corner,corner-6);
			g.setColor(MetalLookAndFeel.getControlShadow());
			g.drawLine(corner-1,corner,corner,corner-1);
			g.drawLine(corner-4,corner,corner,corner-4);
			g.drawLine(corner-7,corner,corner,corner-7);
			// Undoes the translate so that later painting with this Graphics uses the original
			// origin again.
			g.translate(-c.getWidth(),-c.getHeight());
		}
	}

}
