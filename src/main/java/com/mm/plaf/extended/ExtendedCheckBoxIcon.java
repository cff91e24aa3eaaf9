/*
 * Check box icon that draws exactly as Metal's does, because paintIcon only forwards to the
 * superclass; ExtendedCheckBoxUI installs it on the check boxes it manages.
 */
package com.mm.plaf.extended;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.plaf.metal.MetalCheckBoxIcon;

public class ExtendedCheckBoxIcon extends MetalCheckBoxIcon
{
	private Color topGradientStart=new Color(255,255,255,0);
	private Color topGradientEnd=new Color(255,255,255,128);
	private Color bottomGradientStart=new Color(0,0,0,0);
	private Color bottomGradientEnd=new Color(0,0,0,64);
	public void paintIcon(Component c,Graphics g,int x,int y){
		super.paintIcon(c,g,x,y);
	}
}
