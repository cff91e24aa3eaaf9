/*
 * Overrides the delegate's defaults with a foreground color and a font looked up in UIManager each
 * time the look and feel is reinstalled. It does this only while the shared
 * WrappedTextArea.flipped flag is off; when the flag is on, the label keeps what its delegate
 * installed.
 */
package com.mm.gui.forms;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * A label that takes its foreground color and font from the UIManager.
 */
@SuppressWarnings("serial")
public class ThemeLabel extends JLabel {

    public ThemeLabel(final String text) {
        super(text);
    }

    public final void updateUI() {
        super.updateUI();
        final Color color = UIManager.getColor(ThemeLabel.decodeString(""));
        boolean flag;
        if (WrappedTextArea.flipped)
            flag = false;
        else
            flag = true;
        if (flag) {
            // The foreground changes only when the lookup finds a color; the font lookup result is
            // applied as returned.
            if (color != null)
                setForeground(color);
            final Font font = UIManager.getFont(ThemeLabel.decodeString(""));
            setFont(font);
        }
    }

    /**
     * Returns a copy of s in which each character is XORed with a value chosen by its position
     * modulo 5. For example, position 7 gives 7 % 5 = 2, so that character is XORed with 53.
     * Applying the method twice returns the input, since XORing twice with one value cancels out.
     */
    private static String decodeString(final String s) {
        final char[] cs = s.toCharArray();
        final int m = cs.length;
        for (int i = 0;;) {
            if (i >= m) {
                break;
            }
            final int j = i;
            final char c = cs[j];
            final int k;
            switch (i % 5) {
                case 0:
                    k = 22;
                    break;
                case 1:
                    k = 38;
                    break;
                case 2:
                    k = 53;
                    break;
                case 3:
                    k = 38;
                    break;
                default:
                    k = 109;
                    break;
            }
            cs[j] = (char) (c ^ k);
            i++;
        }
        return new String(cs);
    }
}
