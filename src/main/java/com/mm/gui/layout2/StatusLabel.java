/*
 * Paints a single line of text with a bold form of a UIManager font, in a UIManager color. The
 * font is picked up in updateUI, and the font height is measured and cached on first request.
 * Painting uses that cached height for the baseline.
 */
package com.mm.gui.layout2;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class StatusLabel extends JPanel {

    private String text;
    /**
     * Must keep no initializer: updateUI assigns it during the superclass constructor, and an
     * initializer would run afterwards and reset it.
     */
    private Font font;
    private Dimension dim = null;
    private int fontHeight = -1;

    // Also runs from the JPanel constructor, before the field initializers above
    @Override
    public void updateUI() {
        super.updateUI();
        Font f = UIManager.getFont(decodeText(""));
        // Only a FontUIResource is replaced; any other font leaves the field unchanged, which is
        // null on the first call.
        if (f instanceof FontUIResource) {
            font = f.deriveFont(Font.BOLD, f.getSize());
        }
    }

    public StatusLabel(String text) {
        super();
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(UIManager.getColor(decodeText("")));
        g.setFont(font);
        // The baseline sits 3 pixels above the cached font height, which stays -1 until a
        // preferred size is requested. Example: height 16 gives baseline 13 in a preferred height
        // of 19.
        g.drawString(text, 10, fontHeight - 3);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dim = this.dim;
        if (!ConsolePane.debugMode) {
            if (dim == null) {
                this.dim = new Dimension(10, getFontHeight() + 3);
            }
            dim = this.dim;
        }
        return dim;
    }

    private int getFontHeight() {
        if (!ConsolePane.debugMode && fontHeight != -1) {
            return fontHeight;
        }
        fontHeight = getFontMetrics(font).getHeight();
        return fontHeight;
    }

    private static String decodeText(String key) {
        char[] chars = key.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; ++i) {
            int j = i;
            char c = chars[j];
            char d;
            switch (i % 5) {
                case 0: d = (char) 26; break;
                case 1: d = (char) 113; break;
                case 2: d = (char) 38; break;
                case 3: d = (char) 2; break;
                default: d = (char) 62; break;
            }
            chars[j] = (char) (c ^ d);
        }
        return new String(chars);
    }
}
