/*
 * Paints list backgrounds before the list contents. Outside legacy mode on true-color displays, it
 * lays a horizontal gradient to light gray across the list. Otherwise it draws dark shadows that
 * fade from the top and left edges. Each list gets its own delegate, which holds the color-depth
 * flag read when the delegate is created.
 */
package com.mm.plaf.extended;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;

public class ExtendedListUI extends BasicListUI
{
	private boolean trueColor=false;
	private Color background;
	private Color darkerBackground;
	private Color translucentBackground;
	private int darkenOffset=48;

	public ExtendedListUI(JComponent c)
	{
		super();
		trueColor=isToolkitTrueColor(c);
	}

	public static ComponentUI createUI(JComponent c)
	{
		return new ExtendedListUI(c);
	}

	private boolean isToolkitTrueColor(Component c)
	{
		int bpp=c.getToolkit().getColorModel().getPixelSize();

		// Outside legacy mode, 24 or more bits per pixel counts as true color. In legacy mode only
		// the lowest bit of the raw pixel size counts, so 24 gives false and 15 gives true.
		if(!ExtendedLookAndFeel.legacyMode)
			bpp=(bpp>=24)?1:0;
		return ((bpp&1)!=0);
	}

	public void update(Graphics g,JComponent c)
	{
		if(c.isOpaque())
		{
			Graphics2D g2=(Graphics2D)g;

			background=c.getBackground();

			int r=background.getRed();
			int gr=background.getGreen();
			int b=background.getBlue();

			g2.setColor(background);
			g2.fill(g.getClipBounds());

			// Each channel drops by 48 and stops at 0, so (200,30,255) becomes (152,0,207).
			darkerBackground=new Color((r>=darkenOffset)?r-darkenOffset:0,
					(gr>=darkenOffset)?gr-darkenOffset:0,
					(b>=darkenOffset)?b-darkenOffset:0);
			// Same RGB as the darker color with alpha 0, so the shadows fade out to nothing.
			translucentBackground=getTranslucentColor(darkerBackground,0);
			Rectangle clip=g.getClipBounds();
			if(!ExtendedLookAndFeel.legacyMode)
			{
				if(trueColor)
				{
					// The gradient runs from the list's own background at x=0 to light gray at the
					// list's full width, whatever the clip is.
					g2.setPaint(new GradientPaint(0,0,
							background,
							list.getWidth(),0,new Color(224,224,224)));
					g2.fill(clip);
					if(!ExtendedLookAndFeel.legacyMode)
					{
						paint(g,c);
						return ;
					}
				}
				g2.setColor(background);

				g2.fill(clip);
			}
			// Both gradients are anchored at the component origin and end 5 pixels out. Past that
			// point they keep their transparent end color, so only a thin dark edge shows inside
			// each 20-pixel strip.
			g2.setPaint(new GradientPaint(0,0,darkerBackground,0,5,translucentBackground));
			g2.fill(new Rectangle(clip.x,clip.y,clip.width,20));
			g2.setPaint(new GradientPaint(0,0,darkerBackground,5,0,translucentBackground));
			g2.fill(new Rectangle(clip.x,clip.y,20,clip.height));
		}

		paint(g,c);
	}

	private static Color getTranslucentColor(Color c,int alpha)
	{
		return new Color(c.getRed(),c.getGreen(),c.getBlue(),alpha);
	}
}
