package com.mm.plaf.extended;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.plaf.metal.MetalScrollButton;

/**
 * This class is intended for use with the ExtendedLookAndFeel.  Feel free to extend this class and add custom behaviour.
 * 
 * @see		ExtendedLookAndFeel
 */
public class ExtendedScrollButton extends MetalScrollButton
{
/**
 * Colours of the light and dark gradients painted over the button.
 */
	private Color highlightStart=new Color(255,255,255,64);
	private Color highlightEnd=new Color(255,255,255,0);
	private Color shadowStart=new Color(0,0,0,0);
	private Color shadowEnd=new Color(0,0,0,64);
	
    public  ExtendedScrollButton(int direction, int w, boolean freeStanding)
    {
    	super(direction, w, freeStanding);
    }
    
/**
 * Paints the button with a light gradient over its first half and a dark gradient over its second half.
 * Outside legacy mode, east and west buttons are split into top and bottom halves; otherwise into left and right halves.
 * 
 * @param	g	the Graphics object for the JButton
 */
    public void paint(Graphics g)
    {
    	boolean legacy=ExtendedLookAndFeel.legacyMode;
		super.paint(g);
		int thumbWidth=getWidth();
		int thumbHeight=getHeight();
		Graphics2D graphics2D=(Graphics2D)g;
		Point startPoint;
		Point middlePoint;
		Point secondaryMiddlePoint;
		Point finishPoint;
		Rectangle fillRectangle1;
		Rectangle fillRectangle2;
		int direction=getDirection();
		if ( (!legacy) && ((direction==EAST) || (direction==WEST)) )
		{
			startPoint=new Point(1,1);
			middlePoint=new Point(1,thumbHeight/2);
			secondaryMiddlePoint=middlePoint;
			finishPoint=new Point(1,thumbHeight);
			fillRectangle1=new Rectangle(startPoint,new Dimension(thumbWidth,(thumbHeight/2)));
			fillRectangle2=new Rectangle(secondaryMiddlePoint,new Dimension(thumbWidth,((thumbHeight/2)+1)));
		}
		else
		{
			startPoint=new Point(1,1);
			middlePoint=new Point(thumbWidth/2,1);
			secondaryMiddlePoint=middlePoint;
			finishPoint=new Point(thumbWidth,1);
			fillRectangle1=new Rectangle(startPoint,new Dimension((thumbWidth/2),thumbHeight));
			fillRectangle2=new Rectangle(secondaryMiddlePoint,new Dimension(((thumbWidth/2)+1),thumbHeight));
		}
		GradientPaint gradientPaint1=new GradientPaint(startPoint,highlightStart,middlePoint,highlightEnd);
		GradientPaint gradientPaint2=new GradientPaint(secondaryMiddlePoint,shadowStart,finishPoint,shadowEnd);
		graphics2D.setPaint(gradientPaint1);
		graphics2D.fill(fillRectangle1);
		graphics2D.setPaint(gradientPaint2);
		graphics2D.fill(fillRectangle2);
	}
}
