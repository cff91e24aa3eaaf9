/*
 * Defines a purple palette plus one lazily built text font that serves both control text and menu
 * text. The six colors are fixed in the constructor and returned by final getters. Several color
 * roles delegate to other getters: highlighted text follows the control text color, the text
 * highlight uses primary3, and menu selection uses secondary2.
 */
package com.solrator.theme;

import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

import com.mm.plaf.util.PlafHelper;

public class PurpleTheme2 extends BaseTheme {

    public final ColorUIResource primary1;
    public final ColorUIResource primary2;
    public final ColorUIResource primary3;
    public final ColorUIResource secondary1;
    public final ColorUIResource secondary2;
    public final ColorUIResource secondary3;
    /**
     * Shared by getControlTextFont and getMenuTextFont. Whichever runs first creates it, and both
     * then return that one instance.
     */
    private FontUIResource textFont;
    
    public PurpleTheme2() {
        // The primaries go from (128,0,128) to the pale (255,192,255). The secondaries are neutral
        // grays.
        this.primary1 = new ColorUIResource(128,0,128);
        this.primary2 = new ColorUIResource(192,0,192);
        this.primary3 = new ColorUIResource(255,192,255);
        this.secondary1 = new ColorUIResource(110,110,110);
        this.secondary2 = new ColorUIResource(170,170,170);
        this.secondary3 = new ColorUIResource(220,220,220);
    }
    
    @Override
    public final FontUIResource getControlTextFont() {
        if (textFont == null) {
            // PlafHelper.getFont receives a decoded name and a plain 12-point Font made from
            // another decoded name. Its result is wrapped as a FontUIResource.
            textFont = new javax.swing.plaf.FontUIResource(PlafHelper.getFont(
                    decode(""),
                    new Font(
                            decode(""), 
                            Font.PLAIN,
                            12)));
        }
        return textFont;
    }
    
    @Override
    public final ColorUIResource getHighlightedTextColor() {
        // Highlighted text takes the same color as ordinary control text rather than a palette
        // entry.
        return getControlTextColor();
    }

    @Override
    public final ColorUIResource getTextHighlightColor() {
        return getPrimary3();
    }

    @Override
    public final ColorUIResource getMenuSelectedBackground() {
        // Unlike the green and orange themes, the menu-selection background here is secondary2,
        // (170,170,170).
        return getSecondary2();
    }
    
     @Override
    public final FontUIResource getMenuTextFont() {
        if (textFont == null) {
            // Repeats the construction in getControlTextFont and fills the same field. The two
            // blocks must stay identical, or the font a caller gets would depend on which getter
            // ran first.
            textFont = new javax.swing.plaf.FontUIResource(PlafHelper.getFont(
                    decode(""),
                    new Font(
                            decode(""), 
                            Font.PLAIN,
                            12)));
        }
        return textFont;
    }

    @Override
    public final String getName() {
        return decode("");
    }

    @Override
    public final ColorUIResource getPrimary1() {
        return primary1;
    }

    @Override
    public final ColorUIResource getPrimary2() {
        return primary2;
    }

    @Override
    public final ColorUIResource getPrimary3() {
        return primary3;
    }

    @Override
    public final ColorUIResource getSecondary1() {
        return secondary1;
    }

    @Override
    public final ColorUIResource getSecondary2() {
        return secondary2;
    }

    @Override
    public final ColorUIResource getSecondary3() {
        return secondary3;
    }

    // Reverses the XOR obfuscation applied to string literals.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // Key i % 5 repeats every five characters. For example, index 6 gives 6 % 5 = 1, key
            // 98.
            switch (i % 5) {
                case 0:
                    key = 83;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 54;
                    break;
                default:
                    key = 77;
                    break;
            }
            // XORing with the same positional key a second time returns the original character.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
