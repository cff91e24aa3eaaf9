package com.mm.gui.border2;

import com.mm.util.StringFieldCollector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * <p>
 * A Border that paints a one-pixel line around a component slightly raised or lowered, depending on its bevel type. The colors are looked up from the
 * UIManager each time the border is painted.
 * </p>
 */

public class BevelLineBorder extends AbstractBorder {
    public static boolean reverseColors = false;
    private final int bevelType;

    /**
     * <p>
     * Creates a bevel border line of the given type.
     * </p>
     * 
     * @param bevelType
     *            bevel type.
     */
    public BevelLineBorder(final int bevelType) {
        this.bevelType = bevelType;
    }

    /**
     * <p>
     * Returns the insets of the bevel border line.
     * </p>
     */
    public final Insets getBorderInsets(final Component c) {
        return new Insets(1, 1, 1, 1);
    }

    /**
     * <p>
     * Paints the bevel border.
     * </p>
     */
    public final void paintBorder ( final Component c, final Graphics g, final int x, final int y, final int width, final int height )
    {
        final boolean debugFlag = reverseColors;

        g.translate(x, y);

        final Color outerColor = resolveColor();
        final Color innerColor = UIManager.getColor(decrypt(""));

        g.setColor(getBevelType() == 1 ? outerColor : innerColor);
        g.drawLine(0, 1, 0, height - 2);
        g.drawLine(0, 0, width - 1, 0);

        g.setColor(getBevelType() == 1 ? innerColor : outerColor);
        g.drawLine(width - 1, 0, width - 1, height - 1);
        g.drawLine(0, height - 1, width - 1, height - 1);

        g.translate(-x, -y);

        if( debugFlag ){
            int cntr = StringFieldCollector.instanceCount;
            cntr++;
            StringFieldCollector.instanceCount=cntr;
        }
    }

    private final Color resolveColor ()
    {
        final Color highlight = UIManager.getColor(decrypt(""));
        Color color = highlight;
        if( !reverseColors ){
            color = (color == null) ? UIManager.getColor(decrypt("")) : highlight;
        }
        return color;
    }

	public int getBevelType() {
		return bevelType;
	}

    private static String decrypt(final String str)
    {
        final char[] data = str.toCharArray();
        final int len = data.length;
        for(int i = 0;i < len;i++ )
        {
            char key = 0;
            switch( i%5 )
            {
                case 0:key = 126;break;
                case 1:key = 61;break;
                case 2:key = 69;break;
                case 3:key = 'P'^0x59;break;
                default :key = 102;break;
            }
            data[i] ^= key;
        }
        return new String(data);
    }

}
