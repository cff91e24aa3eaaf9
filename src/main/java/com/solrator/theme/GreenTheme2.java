/*
 * Green light theme built on BaseTheme. The constructor sets three green primaries and three gray
 * secondaries, and final getters return them unchanged. The menu selection background is tied to
 * the lightest primary rather than to a gray. Every getter here is final, so subclasses cannot
 * alter the palette.
 */
package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class GreenTheme2 extends BaseTheme{

    public final ColorUIResource primary1;
    public final ColorUIResource primary2;
    public final ColorUIResource primary3;
    public final ColorUIResource secondary1;
    public final ColorUIResource secondary2;
    public final ColorUIResource secondary3;

    public GreenTheme2() {
        super();
        // The greens brighten from (19,115,37) to (175,231,145). The grays go 120, 185 and 230.
        primary1 = new ColorUIResource(19,115,37);
        primary2 = new ColorUIResource(105,191,101);
        primary3 = new ColorUIResource(175,231,145);
        
        secondary1 = new ColorUIResource(120,120,120);
        secondary2 = new ColorUIResource(185,185,185);
        secondary3 = new ColorUIResource(230,230,230);
    }

    public final ColorUIResource getMenuSelectedBackground() {
        // Goes through getPrimary3, which is final, so the result is always the primary3 field
        // (175,231,145).
        return getPrimary3();
    }

    public final String getName() {
        return decode("");
    }

    public final ColorUIResource getPrimary1() {
        return primary1;
    }

    public final ColorUIResource getPrimary2() {
        return primary2;
    }

    public final ColorUIResource getPrimary3() {
        return primary3;
    }

    public final ColorUIResource getSecondary1() {
        return secondary1;
    }

    public final ColorUIResource getSecondary2() {
        return secondary2;
    }

    public final ColorUIResource getSecondary3() {
        return secondary3;
    }


    // XOR-decodes a masked string constant
    private static String decode(String string) {
        final char[] chars = string.toCharArray();

        for (int x = 0, length = chars.length; x < length; x++) {
            // The key cycles every five characters, so index 9 uses 91 because 9 % 5 = 4. Applying
            // the routine twice restores the input.
            chars[x] = (char)(chars[x] ^ switch(x % 5) {
                case 0 -> 101;
                case 1 -> 28;
                case 2 -> 121;
                case 3 -> 90;
                case 4 -> 91;
                default -> 0;
            });
        }

        return new String(chars);
    }

    
}
