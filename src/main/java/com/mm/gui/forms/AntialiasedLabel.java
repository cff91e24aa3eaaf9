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
                            final int size_delta) {
        super(text, style, size_delta);
    }

    public final void paint(final Graphics g) {
        final Graphics2D g_2 = (Graphics2D) g;
        g_2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_ON);
        super.paint(g_2);
    }
}
