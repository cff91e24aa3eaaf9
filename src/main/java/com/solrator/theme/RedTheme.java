/*
 * Red variant of DarkTheme. The constructor fills seven final color fields after the parent
 * constructor has run, and final getters return the primaries and secondaries. getNeutral is left
 * to the parent. getName is final here, so no subclass can rename this theme.
 */
package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class RedTheme extends DarkTheme{
    
    public final ColorUIResource neutral, primary1, primary2, primary3, secondary1, secondary2, secondary3;

    public RedTheme() {
        super();
        neutral = new ColorUIResource(146,146,146);
        // Primary2 (196,96,96) is brighter than primary3 (164,84,84). Secondary3 (148,12,12) is
        // the most saturated red.
        primary1 = new ColorUIResource(112,32,32);
        primary2 = new ColorUIResource(196,96,96);
        primary3 = new ColorUIResource(164,84,84);
        secondary1 = new ColorUIResource(96,16,16);
        secondary2 = new ColorUIResource(216,90,90);
        secondary3 = new ColorUIResource(148,12,12);
    }

    public final String getName() {
        return decode8("");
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
    
    // XOR-decodes a masked string constant
    private static String decode8(String string) {
        final char[] chars = string.toCharArray();

        for (int x = 0, length = chars.length; x < length; x++) {
            // The key is chosen by index modulo 5, so index 8 uses 100.
            chars[x] = (char)(chars[x] ^ switch(x % 5) {
                case 0 -> 42;
                case 1 -> 9;
                case 2 -> 72;
                case 3 -> 100;
                case 4 -> 77;
                default -> 0;
            });
        }

        return new String(chars);
    }

}
