/*
 * Swaps the beige palette's fonts for fixed sizes. createFont() goes through createFontOfSize(12)
 * to the inherited createFont(int). Sub text uses a 10-point font that is built on first use and
 * cached in the inherited subTextFont field. User text reuses the parent's menu text font rather
 * than building one of its own.
 */
package com.solrator.theme;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

public class BeigeFontTheme extends BeigeTheme {

    @Override
    public final Font createFont() {
        return createFontOfSize(12);
    }

    public final Font createFontOfSize(int size) {
        return createFont(size);
    }

    @Override
    public final String getName() {
        return decode5("");
    }

    @Override
    public final FontUIResource getSubTextFont() {
        if (subTextFont == null) {
            // Built only while the cached field is null, so every later call returns this same
            // instance.
            subTextFont = new FontUIResource(createFontOfSize(10));
        }

        return subTextFont;
    }

    @Override
    public final FontUIResource getUserTextFont() {
        return super.getMenuTextFont();
    }
   
    // XOR-decodes a masked string constant
    private static String decode5(String string) {
        final char[] chars = string.toCharArray();

        for (int x = 0, length = chars.length; x < length; x++) {
            // The key is picked by index modulo 5, so index 7 uses 74 (case 2). x is never
            // negative, so the default arm only makes the switch exhaustive.
            chars[x] = (char)(chars[x] ^ switch(x % 5) {
                case 0 -> 120;
                case 1 -> 90;
                case 2 -> 74;
                case 3 -> 36;
                case 4 -> 66;
                default -> 0;
            });
        }

        return new String(chars);
    }

}
