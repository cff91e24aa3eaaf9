package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class BeigeTheme extends DarkTheme{
    
    public final ColorUIResource neutral2, primary111, primary211, primary311, secondary111, secondary211, secondary311;
    
    public BeigeTheme() {
        super();
        neutral2 = new ColorUIResource(165,157,143);
        primary111 = new ColorUIResource(83,83,61);
        primary211 = new ColorUIResource(115,107,82);
        primary311 = new ColorUIResource(156,156,123);
        secondary111 = new ColorUIResource(35,33,29);
        secondary211 = new ColorUIResource(105,99,87);
        secondary311 = new ColorUIResource(92,87,76);
    }
    
    @Override
    public String getName() {
        return decode4("");
    }
    
    @Override
    public final ColorUIResource getPrimary1() {
        return primary111;
    }

    @Override
    public final ColorUIResource getPrimary2() {
        return primary211;
    }

    @Override
    public final ColorUIResource getPrimary3() {
        return primary311;
    }

    @Override
    public final ColorUIResource getSecondary1() {
        return secondary111;
    }

    @Override
    public final ColorUIResource getSecondary2() {
        return secondary211;
    }

    @Override
    public final ColorUIResource getSecondary3() {
        return secondary311;
    }

    @Override
    public final ColorUIResource getNeutral() {
        return neutral2;
    }
    
    // XOR-decodes a masked string constant
    private static String decode4(String string) {
        final char[] chars = string.toCharArray();

        for (int x = 0, length = chars.length; x < length; x++) {
            chars[x] = (char)(chars[x] ^ switch(x % 5) {
                case 0 -> 92;
                case 1 -> 45;
                case 2 -> 21;
                case 3 -> 22;
                case 4 -> 72;
                default -> 0;
            });
        }

        return new String(chars);
    }

}
