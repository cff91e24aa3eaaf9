/*
 * Narrows the blue font theme to fixed sizes. createFont() now yields the inherited createFont(12)
 * result, sub text gets a cached 10-point font, and user text goes to the parent's
 * getMenuTextFont. That parent method calls createFont() virtually, so the cached menu, control
 * and system font is this 12-point font, not the PlafHelper lookup.
 */
package com.solrator.theme;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

public class BlueSmallFontTheme extends BlueFontTheme {

    public BlueSmallFontTheme() {
        super();
    }

    public final Font createFont() {
        return createFontOfSize(12);
    }

    public final Font createFontOfSize(int size) {
        return createFont(size);
    }

    public final String getName() {
        return decode11("");
    }

    public final FontUIResource getSubTextFont() {
        if (subTextFont == null) {
            // Created once on the first call and reused on every later call.
            subTextFont = new FontUIResource(createFontOfSize(10));
        }

        return subTextFont;
    }

    public final FontUIResource getUserTextFont() {
        return super.getMenuTextFont();
    }

    // XOR-decodes a masked string constant
    private static String decode11(String string) {
        final char[] chars = string.toCharArray();

        for (int x = 0, length = chars.length; x < length; x++) {
            // Index modulo 5 picks the key, so index 5 wraps back to 49.
            chars[x] = (char) (chars[x] ^ switch (x % 5) {
            case 0:
                yield 49;
            case 1:
                yield 74;
            case 2:
                yield 28;
            case 3:
                yield 56;
            case 4:
                yield 116;
            default:
                yield 0;
        });

        }

        return new String(chars);
    }

}
