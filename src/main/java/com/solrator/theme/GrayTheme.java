/*
 * Gray variant of DarkTheme with seven fixed colors, one of them a neutral. The colors are set
 * after the parent constructor runs and are exposed through final getters; only getName stays
 * overridable. The primaries have the same RGB values as in BeigeTheme, while the neutral and the
 * secondaries are pure grays.
 */
package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class GrayTheme extends DarkTheme{
    
    public final ColorUIResource neutral, primary1, primary2, primary3, secondary1, secondary2, secondary3;
    
    public GrayTheme() {
        super();

        // Neutral is (154,154,154). Secondary2 at 96 is brighter than secondary3 at 84.
        this.neutral = new ColorUIResource(154,154,154);
        this.primary1 = new ColorUIResource(83,83,61);
        this.primary2 = new ColorUIResource(115,107,82);
        this.primary3 = new ColorUIResource(156,156,123);
        this.secondary1 = new ColorUIResource(32,32,32);
        this.secondary2 = new ColorUIResource(96,96,96);
        this.secondary3 = new ColorUIResource(84,84,84);
    }

    @Override
    public String getName() {
        return decode6("");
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

    @Override
    public final ColorUIResource getNeutral() {
        return neutral;
    }
    
    
    // XOR-decodes a masked string constant
    private static String decode6(String string) {
        final char[] chars = string.toCharArray();

        for (int x = 0, length = chars.length; x < length; x++) {
            // The key repeats every five characters: index 5 reuses 109 from index 0.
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
