/*
 * Dark colour theme built on BaseTheme. The constructor sets a neutral grey and the primary and
 * secondary palettes, and most control, menu, separator and disabled colour getters return that
 * neutral. Every text font getter returns one lazily created menu font, which createFont builds
 * from a system font property or a plain 12-point fallback. addCustomEntriesToTable adds three
 * extra defaults after the base entries, with keys produced by decode.
 */
package com.solrator.theme;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

import com.mm.plaf.util.PlafHelper;

public class DarkTheme extends BaseTheme{
    
    /**
     * Grey of 154 on each channel; getNeutral returns it, so it feeds most of the control and menu
     * colour getters below.
     */
    public final ColorUIResource neutral;

    public DarkTheme() {
        super();
        neutral = new ColorUIResource(154, 154, 154);
        primary1 = new ColorUIResource(83,83,61);
        primary2 = new ColorUIResource(115,107,82);
        primary3 = new ColorUIResource(156,156,123);
        secondary1 = new ColorUIResource(32,32,32);
        secondary2 = new ColorUIResource(84,84,84);
        secondary3 = new ColorUIResource(96,96,96);
    }

    public final void addCustomEntriesToTable(UIDefaults table) {
        super.addCustomEntriesToTable(table);
        // Key-value pairs in the order putDefaults expects: the neutral grey, then two translucent
        // whites with alpha 96 and 32 out of 255.
        Object[] uiDefaults = {
            decode(""), getNeutral(),
            decode(""), new Color(255, 255, 255, 96),
            decode(""), new Color(255, 255, 255, 32)
        };

        table.putDefaults(uiDefaults);
    }

    public final ColorUIResource getControlDisabled() {
        return getNeutral();
    }

    public final ColorUIResource getControlHighlight() {
        return getNeutral();
    }

    public final ColorUIResource getControlInfo() {
        return super.getWhite();
    }

    public final FontUIResource getControlTextFont() {
        return getMenuTextFont();
    }

    public final FontUIResource getMenuTextFont() {
        // Created on first use and kept in menuTextFont, so the control, system and window title
        // fonts all share this one resource.
        if (menuTextFont == null) {
            menuTextFont = new FontUIResource(createFont());
        }

        return menuTextFont;
    }

    public Font createFont() {
        // PlafHelper.getFont is called with a null default, so a missing font property gives null
        // and leads to the fallback below.
        Font font = PlafHelper.getFont(decode(""));

        if (font == null) {
            return new Font(decode(""), Font.PLAIN, 12);
        }

        // deriveFont keeps the found font's family and size but forces the plain style.
        return font.deriveFont(Font.PLAIN);
    }

    public final ColorUIResource getInactiveSystemTextColor() {
        return getNeutral();
    }

    public final ColorUIResource getMenuDisabledForeground() {
        return getNeutral();
    }

    public ColorUIResource getTextHighlightColor() {
        return getPrimary3();
    }

    public ColorUIResource getHighlightedTextColor() {
        return super.getBlack();
    }

    public final ColorUIResource getMenuSelectedBackground() {
        return getPrimary2();
    }

    public final ColorUIResource getMenuSelectedForeground() {
        return super.getWhite();
    }

    public final FontUIResource getSystemTextFont() {
        return getMenuTextFont();
    }

    public ColorUIResource getPrimary2() {
        return null;
    }

    public ColorUIResource getPrimary3() {
        return null;
    }

    public final ColorUIResource getPrimaryControlHighlight() {
        return getNeutral();
    }

    public final ColorUIResource getSeparatorBackground() {
        return getNeutral();
    }

    public final ColorUIResource getAccentColor() {
        return getControlInfo();
    }

    public final FontUIResource getWindowTitleFont() {
        return getMenuTextFont();
    }

    public ColorUIResource getNeutral(){
        return neutral;
    }

    // XOR-decodes a masked string constant
    private static String decode(String string) {
        final char[] chars = string.toCharArray();

        for (int x = 0, length = chars.length; x < length; x++) {
            // The key repeats every five characters (index 5 uses the same constant as index 0),
            // and XOR applied twice restores a character, so the same method both masks and
            // unmasks.
            chars[x] = (char)(chars[x] ^ switch(x % 5) {
                case 0 -> 118;
                case 1 -> 124;
                case 2 -> 16;
                case 3 -> 103;
                case 4 -> 105;
                default -> 0;
            });
        }

        return new String(chars);
    }

}
