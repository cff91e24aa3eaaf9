/*
 * Renders a StyledLabel with antialiasing on. paint switches on the antialiasing hint for the
 * graphics object it receives, then lets the inherited painting draw the text with the label's
 * adjusted font.
 */
package com.mm.gui.forms;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Just like the superclass but paints the text using the anti-aliasing quality.
 */
@SuppressWarnings("serial")
public class AntialiasedLabel extends StyledLabel {

    /**
     * Constructor
     */
    public AntialiasedLabel(final String text, final int style,
                            final int sizeDelta) {
        super(text, style, sizeDelta);
    }

    public final void paint(final Graphics g) {
        final Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_ON);
        super.paint(g2);
    }
}
