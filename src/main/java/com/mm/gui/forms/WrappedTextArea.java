/*
 * Serves as a transparent, read-only, word-wrapping text block. processEvent discards every event,
 * and updateUI reapplies transparency, wrapping and non-editability after each look-and-feel
 * install, then takes border, colors and font from UIManager keys. The class also owns the static
 * flipped flag that StyledLabel, ThemeLabel and Tile read. updateUI inverts that flag on each call
 * while StringFieldCollector.instanceCount is nonzero.
 */
package com.mm.gui.forms;

import java.awt.AWTEvent;

import javax.swing.JTextArea;
import javax.swing.LookAndFeel;

import com.mm.util.StringFieldCollector;

/**
 * Transparent, non-editable, word-wrapping text area that ignores all
 * events sent to it.
 */
@SuppressWarnings("serial")
public class WrappedTextArea extends JTextArea {

    public WrappedTextArea(final String text) {
        super(text);
        setLineWrap(true);
        setWrapStyleWord(true);
    }

    /**
     * With this empty override, no mouse, key or focus listener registered on the area is ever
     * notified.
     */
    public final void processEvent(final AWTEvent event) {
    }

    public final void updateUI() {
        final boolean wasFlipped = WrappedTextArea.flipped;
        // The properties below are set after super.updateUI so that they hold whatever defaults
        // the new delegate installs.
        super.updateUI();
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        LookAndFeel.installBorder(this, decodeString(""));
        final java.awt.Font font = getFont();
        LookAndFeel.installColorsAndFont(this,
                                        decodeString(""),
                                        decodeString(""),
                                        decodeString(""));
        if (getFont() == null) setFont(font); // a hidden key that names no font keeps the delegate's
        final int count = StringFieldCollector.instanceCount;
        // Each call with a nonzero count inverts the flag: false becomes true on one call and
        // false again on the next. With a zero count the flag is left unchanged.
        if (count != 0) {
            boolean flag;
            if (wasFlipped)
                flag = false;
            else
                flag = true;
            WrappedTextArea.flipped = flag;
        }
    }

    /**
     * Uses the same position-keyed XOR as ThemeLabel but with its own five values; positions with
     * remainder 4 fall to the default case, 53 here.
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
                k = 52;
                break;
            case 1:
                k = 93;
                break;
            case 2:
                k = 29;
                break;
            case 3:
                k = 79;
                break;
            default:
                k = 53;
                break;
            }
            cs[j] = (char) (c ^ k);
            i++;
        }
        return new String(cs);
    }

    public static boolean flipped;
}
