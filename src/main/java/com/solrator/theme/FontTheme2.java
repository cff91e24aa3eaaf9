/*
 * Supplies theme fonts on top of PurpleFontTheme, building each size through the inherited
 * createFont(int) by way of getFontOfSize. The sub-text font is made once at 10 points and kept in
 * the inherited subTextFont field. User text reuses the parent's menu text font.
 */
package com.solrator.theme;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

public class FontTheme2 extends PurpleFontTheme {

    public final Font createFont() {
        // The no-argument form fixes the size at 12 points and shares the same construction path
        // as every other size.
        return getFontOfSize(12);
    }

    public final Font getFontOfSize(int size) {
        return createFont(size);
    }

    @Override
    public final String getName() {
        return decode("");
    }

    @Override
    public final FontUIResource getSubTextFont() {
        // Built on first request only; later calls return the same cached FontUIResource.
        if (subTextFont == null) {
            subTextFont = new javax.swing.plaf.FontUIResource(
                    getFontOfSize(10));
        }
        return subTextFont;
    }

    @Override
    public final FontUIResource getUserTextFont() {
        // Calls the superclass version directly, so user text always matches the parent's menu
        // font.
        return super.getMenuTextFont();
    }

    // Reverses the XOR obfuscation applied to string literals.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // Keys repeat with period five, so index 7 uses 7 % 5 = 2, key 40.
            switch (i % 5) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 85;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 68;
                    break;
            }
            // XOR with the same key is its own inverse, so running the result through again
            // restores the input.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
