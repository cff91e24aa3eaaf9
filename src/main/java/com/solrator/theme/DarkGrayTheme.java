package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class DarkGrayTheme extends DarkTheme{

    public final ColorUIResource primary114, primary214, primary314, secondary114, secondary214, secondary314;

    public DarkGrayTheme() {
        super();

        primary114 = new ColorUIResource(105,105,105);
        primary214 = new ColorUIResource(84,84,84);
        primary314 = new ColorUIResource(64,64,64);

        secondary114 = new ColorUIResource(32,32,32);
        secondary214 = new ColorUIResource(96,96,96);
        secondary314 = new ColorUIResource(128,128,128);
    }

    @Override
    public final String getName() {
        return decode9("");
    }

    @Override
    public final ColorUIResource getPrimary1() {
        return primary114;
    }

    @Override
    public final ColorUIResource getPrimary2() {
        return primary214;
    }

    @Override
    public final ColorUIResource getPrimary3() {
        return primary314;
    }

    @Override
    public final ColorUIResource getSecondary1() {
        return secondary114;
    }

    @Override
    public final ColorUIResource getSecondary2() {
        return secondary214;
    }

    @Override
    public final ColorUIResource getSecondary3() {
        return secondary314;
    }

    // XOR-decodes a masked string constant
    private static String decode9(String string) {
        final char[] chars = string.toCharArray();

        for (int x = 0, length = chars.length; x < length; x++) {
            chars[x] = (char)(chars[x] ^ switch(x % 5) {
                case 0 -> 92;
                case 1 -> 116;
                case 2 -> 41;
                case 3 -> 4;
                case 4 -> 46;
                default -> 0;
            });
        }

        return new String(chars);
    }
    
}
