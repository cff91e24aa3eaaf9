package com.mm.plaf.extended;

import com.mm.util.StringFieldCollector;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollBarUI;

/**
 * This class is intended for use with the ExtendedLookAndFeel.  Feel free to extend this class and add custom behaviour.
 * 
 * @see		ExtendedLookAndFeel
 */
public class ExtendedScrollBarUI extends MetalScrollBarUI
{
/**
 * Colours of the light and dark gradients painted over the thumb.
 */
	private Color highlightStart=new Color(255,255,255,64);
	private Color highlightEnd=new Color(255,255,255,0);
	private Color shadowStart=new Color(0,0,0,0);
	private Color shadowEnd=new Color(0,0,0,64);

/**
 * Creates a new ExtendedScrollBarUI.
 */
    public static ComponentUI createUI(JComponent c)
    {
    	return new ExtendedScrollBarUI();
    }

/**
 * Creates an ExtendedScrollButton as the decrease button.
 */
    protected JButton createDecreaseButton(int orientation)
    {
		decreaseButton=new ExtendedScrollButton(orientation,scrollBarWidth,isFreeStanding);
		return decreaseButton;
    }

/**
 * Creates an ExtendedScrollButton as the increase button.
 */
    protected JButton createIncreaseButton(int orientation)
    {
		increaseButton=new ExtendedScrollButton(orientation,scrollBarWidth,isFreeStanding);
		return increaseButton;
    }

/**
 * Paints the thumb with a light gradient over its first half and a dark gradient over its second half.
 * 
 * @param	g			the Graphics object for the JScrollBar
 * @param	component	the JComponent
 * @param	thumbRect	the Rectangle for the thumb
 */
	protected void paintThumb(Graphics g, JComponent component, Rectangle thumbRect)
	{
		boolean legacy=ExtendedLookAndFeel.legacyMode;
		super.paintThumb(g,component,thumbRect);
		Graphics2D graphics2D=(Graphics2D)g;
		Point startPoint;
		Point middlePoint;
		Point secondaryMiddlePoint;
		Point finishPoint;
		Rectangle fillRectangle1;
		Rectangle fillRectangle2;
		if ( (scrollbar.getOrientation()==JScrollBar.HORIZONTAL) && (!legacy) )
		{
			startPoint=new Point(thumbRect.x,thumbRect.y+1);
			middlePoint=new Point(thumbRect.x,thumbRect.y+(thumbRect.height/2));
			secondaryMiddlePoint=middlePoint;
			finishPoint=new Point(thumbRect.x,thumbRect.y+thumbRect.height);
			fillRectangle1=new Rectangle(startPoint,new Dimension(thumbRect.width,(thumbRect.height/2)));
			fillRectangle2=new Rectangle(secondaryMiddlePoint,new Dimension(thumbRect.width,((thumbRect.height/2)+1)));
		}
		else
		{
			startPoint=new Point(thumbRect.x+1,thumbRect.y);
			middlePoint=new Point(thumbRect.x+(thumbRect.width/2),thumbRect.y);
			secondaryMiddlePoint=middlePoint;
			finishPoint=new Point(thumbRect.x+thumbRect.width,thumbRect.y);
			fillRectangle1=new Rectangle(startPoint,new Dimension((thumbRect.width/2),thumbRect.height));
			fillRectangle2=new Rectangle(secondaryMiddlePoint,new Dimension(((thumbRect.width/2)+1),thumbRect.height));
		}
		GradientPaint gradientPaint1=new GradientPaint(startPoint,highlightStart,middlePoint,highlightEnd);
		GradientPaint gradientPaint2=new GradientPaint(secondaryMiddlePoint,shadowStart,finishPoint,shadowEnd);
		graphics2D.setPaint(gradientPaint1);
		graphics2D.fill(fillRectangle1);
		graphics2D.setPaint(gradientPaint2);
		graphics2D.fill(fillRectangle2);
		// Puts back the shared mode flag as read above while the counter is non-zero
		if (StringFieldCollector.instanceCount!=0)
		{
			ExtendedLookAndFeel.legacyMode=legacy;
		}
	}
}
