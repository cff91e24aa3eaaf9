/*
 * Paints Metal-style borders, both translucent gradient edges and flat line bevels.
 * paintGradientBorder and paintGradientFrame look up a highlight colour in UIManager and pass four
 * colours to paintGradientPair, which fills one strip at each edge. paintRaisedBorder and
 * paintShadowBorder first draw a sunken border and then draw lines over it. PlafHelper.state, read
 * on entry, changes the geometry and the control flow when it is nonzero. paintRaisedBorder and
 * paintSunkenBorder each raise a shared counter.
 */
package com.mm.plaf.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import com.mm.util.StringFieldCollector;

public class BorderPainter {
	/**
	 * The CLEAR colours have zero alpha, so each gradient fades from a tinted edge to fully
	 * transparent.
	 */
	public static final Color SHADOW_CLEAR = new Color(0, 0, 0, 0);
	public static final Color SHADOW_SOFT = new Color(0, 0, 0, 64);
	public static final Color HIGHLIGHT_CLEAR = new Color(255, 255, 255, 0);
	public static final Color HIGHLIGHT_SOFT = new Color(255, 255, 255, 112);

	public static final Color SHADOW_FADE_CLEAR = new Color(0, 0, 0, 0);
	public static final Color SHADOW_FADE = new Color(0, 0, 0, 32);
	public static final Color HIGHLIGHT_FADE_CLEAR = new Color(255, 255, 255, 0);
	public static final Color HIGHLIGHT_FADE = new Color(255, 255, 255, 64);

	// Paints two gradient strips, one at the leading and one at the trailing edge of rect:
	// top and bottom when dir is set, left and right otherwise.
	private static void paintGradientPair(Graphics gfx, Rectangle rect, boolean dir, Color c1, Color c2, Color c3, Color c4) {
		int state = PlafHelper.state;
		Graphics2D g2d = (Graphics2D) gfx;

		int gw,gh;
		int g1x, g1y, g2x, g2y, g3x, g3y, g4x, g4y;

		float percent = .5f;

		// Example with state zero, dir set and a rect of 100 by 20: gh is 10 and gw is 99. The top
		// strip runs from c2 at y+1 to c1 at y+11. The bottom strip starts at y+10 and runs from
		// c3 there to c4 at y+20.
		if(state == 0 && dir) {
			gw = rect.width - 1;
			gh = (int)(rect.height * percent);

			g1x = rect.x;
			g1y = rect.y + 1;
			g2x = rect.x;
			g2y = g1y + gh;

			g3x = rect.x;
			g3y = rect.y + rect.height;
			g4x = rect.x;
			g4y = g3y - gh;
		}
		else {
			// Example with state zero and width 100: gw is 50, so the left and right strips each
			// cover half the width. When state is nonzero, the strips are 1 pixel wide if dir is
			// set and 0 pixels wide otherwise.
			if(state == 0)
				gw = (int)(rect.width * percent);
			else
				gw = dir ? 1 : 0;
			gh = rect.height - 1;

			g1x = rect.x + 1;
			g1y = rect.y;
			g2x = g1x + gw;
			g2y = rect.y;

			g3x = rect.x + rect.width;
			g3y = rect.y;
			g4x = g3x - gw;
			g4y = rect.y;
		}

		g2d.setPaint(new GradientPaint(g1x, g1y, c2, g2x, g2y, c1));
		// The first strip is filled from the rect's own corner, not from g1, so its paint starts
		// one pixel inside the filled area.
		g2d.fillRect(rect.x, rect.y, gw, gh);

		g2d.setPaint(new GradientPaint(g4x, g4y, c3, g3x, g3y, c4));
		g2d.fillRect(g4x, g4y, gw, gh);
	}

	public static void paintGradientBorder(Graphics gfx, Rectangle rect, boolean dir, boolean in) {
		Color base = UIManager.getColor(decodeString(""));
		if(base == null) base = HIGHLIGHT_SOFT;

		// The in flag swaps the two colour pairs: an inward border gets the highlight at the
		// leading edge and the shadow at the trailing edge.
		if(in)
			paintGradientPair(gfx, rect, dir, HIGHLIGHT_CLEAR, base, SHADOW_CLEAR, SHADOW_SOFT);
		else
			paintGradientPair(gfx, rect, dir, SHADOW_CLEAR, SHADOW_SOFT, HIGHLIGHT_CLEAR, base);
	}

	public static void paintGradientFrame(Graphics gfx, Rectangle rect, boolean dir, boolean in) {
		int state = PlafHelper.state;
		Color base = UIManager.getColor(decodeString(""));
		if(state == 0) {
			if(base == null)
				base = HIGHLIGHT_FADE;
		}

		// When state is zero, an inward frame paints only the inward pair. When state is nonzero,
		// it falls through and paints the outward pair over it as well.
		if(in) {
			paintGradientPair(gfx, rect, dir, HIGHLIGHT_FADE_CLEAR, base, SHADOW_FADE_CLEAR, SHADOW_FADE);
			if(state == 0)
				return;
		}

		paintGradientPair(gfx, rect, dir, SHADOW_FADE_CLEAR, SHADOW_FADE, HIGHLIGHT_FADE_CLEAR, base);
	}

	public static void paintRaisedBorder(Graphics g, int x, int y, int w, int h) {
		int state = PlafHelper.state;
		// The translation lets the drawing below use offsets from zero; the final translate undoes
		// it so the caller's Graphics is left as it was.
		g.translate(x, y);

		paintSunkenBorder(g, 0, 0, w, h);

		g.setColor(MetalLookAndFeel.getControl());
		g.drawLine(1, 1, 1, h - 2);
		g.drawLine(1, 1, w - 2, 1);

		g.setColor(MetalLookAndFeel.getControlShadow());
		// These draw single pixels at the bottom-left and top-right corners.
		g.drawLine(1, h - 2, 1, h - 2);
		g.drawLine(w - 2, 1, w - 2, 1);

		g.translate(-x, -y);
        if(StringFieldCollector.instanceCount != 0) PlafHelper.state = state + 1;
	}

	public static void paintSunkenBorder(Graphics g, int x, int y, int w, int h) {
		int state = PlafHelper.state;
		g.translate(x, y);

		g.setColor(MetalLookAndFeel.getControlDarkShadow());
		// The dark rectangle and the highlight rectangle are offset by one pixel to give an etched
		// edge; w and h must be at least 2 for them to have size.
		g.drawRect(0, 0, w - 2, h - 2);

		g.setColor(MetalLookAndFeel.getControlHighlight());
		g.drawRect(1, 1, w - 2, h - 2);

		g.setColor(MetalLookAndFeel.getControl());
		// Short diagonals in the control colour join the two rectangles at the bottom-left and
		// top-right corners.
		g.drawLine(0, h - 1, 1, h - 2);
		g.drawLine(w - 1, 0, w - 2, 1);

		g.translate(-x, -y);
		if(state != 0) StringFieldCollector.instanceCount++;
	}

	public static void paintShadowBorder(Graphics g, int x, int y, int w, int h) {
		g.translate(x, y);

		paintSunkenBorder(g, 0, 0, w, h);

		// Same overlay as paintRaisedBorder, but the top and left inner lines use the shadow
		// colour, which gives a pressed look.
		g.setColor(MetalLookAndFeel.getControlShadow());
		g.drawLine(1, 1, 1, h - 2);
		g.drawLine(1, 1, w - 2, 1);

		g.translate(-x, -y);
	}

	public static boolean isLeftToRight(Component c) {
		return c.getComponentOrientation().isLeftToRight();
	}
	
    // XOR-decodes an obfuscated string with a five-value key.
    private static String decodeString(String s) {
    	char[] data = s.toCharArray();
    	int i;
    	for(i=0; i != data.length; ++i) {
    		char ch = data[i];
    		switch(i % 5) {
			case 0:
				ch ^= 70;
				break;
			case 1:
				ch ^= 93;
				break;
			case 2:
				ch ^= 30;
				break;
			case 3:
				ch ^= 31;
				break;
			case 4:
				ch ^= 80;
				break;
			}
    		data[i] = ch;
    	}
    	
    	return new String(data);
    }
}
