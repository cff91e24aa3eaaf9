package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class GrayTheme extends DarkTheme{
    
    public final ColorUIResource neutral3, primary112, primary212, primary312, secondary112, secondary212, secondary312;
    
    public GrayTheme() {
        super();

        this.neutral3 = new ColorUIResource(154,154,154);
        this.primary112 = new ColorUIResource(83,83,61);
        this.primary212 = new ColorUIResource(115,107,82);
        this.primary312 = new ColorUIResource(156,156,123);
        this.secondary112 = new ColorUIResource(32,32,32);
        this.secondary212 = new ColorUIResource(96,96,96);
        this.secondary312 = new ColorUIResource(84,84,84);
    }

    @Override
    public String getName() {
        return decode6("");
    }

    @Override
    public final ColorUIResource getPrimary1() {
        return primary112;
    }

    @Override
    public final ColorUIResource getPrimary2() {
        return primary212;
    }

    @Override
    public final ColorUIResource getPrimary3() {
        return primary312;
    }

    @Override
    public final ColorUIResource getSecondary1() {
        return secondary112;
    }

    @Override
    public final ColorUIResource getSecondary2() {
        return secondary212;
    }

    @Override
    public final ColorUIResource getSecondary3() {
        return secondary312;
    }

    @Override
    public final ColorUIResource getNeutral() {
        return neutral3;
    }
    
    
    // XOR-decodes a masked string constant
    private static String decode6(String string) {
        final char[] chars = string.toCharArray();

        for (int x = 0, length = chars.length; x < length; x++) {
            chars[x] = (char)(chars[x] ^ switch(x % 5) {
                case 0 -> 109;
                case 1 -> 62;
                case 2 -> 39;
                case 3 -> 62;
                case 4 -> 37;
                default -> 0;
            });
        }

        return new String(chars);
    }
}
