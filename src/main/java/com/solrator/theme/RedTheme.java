package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class RedTheme extends DarkTheme{
    
    public final ColorUIResource neutral4, primary113, primary213, primary313, secondary113, secondary213, secondary313;

    public RedTheme() {
        super();
        neutral4 = new ColorUIResource(146,146,146);
        primary113 = new ColorUIResource(112,32,32);
        primary213 = new ColorUIResource(196,96,96);
        primary313 = new ColorUIResource(164,84,84);
        secondary113 = new ColorUIResource(96,16,16);
        secondary213 = new ColorUIResource(216,90,90);
        secondary313 = new ColorUIResource(148,12,12);
    }

    public final String getName() {
        return decode8("");
    }
    
    @Override
    public final ColorUIResource getPrimary1() {
        return primary113;
    }

    @Override
    public final ColorUIResource getPrimary2() {
        return primary213;
    }

    @Override
    public final ColorUIResource getPrimary3() {
        return primary313;
    }

    @Override
    public final ColorUIResource getSecondary1() {
        return secondary113;
    }

    @Override
    public final ColorUIResource getSecondary2() {
        return secondary213;
    }

    @Override
    public final ColorUIResource getSecondary3() {
        return secondary313;
    }
    
    // XOR-decodes a masked string constant
    private static String decode8(String string) {
        final char[] chars = string.toCharArray();

        for (int x = 0, length = chars.length; x < length; x++) {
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
