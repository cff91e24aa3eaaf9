/*
 * Beige variant of the dark theme. The constructor fixes seven colors after the parent constructor
 * has run, and each overridden getter returns one of those final fields. A theme instance
 * therefore hands out the same color objects for its whole life. The name comes from passing a
 * literal through a private XOR routine.
 */
package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class BeigeTheme extends DarkTheme{
    
    public final ColorUIResource neutral, primary1, primary2, primary3, secondary1, secondary2, secondary3;
    
    public BeigeTheme() {
        super();
        // Neutral is a warm gray. The three primaries brighten from (83,83,61) to (156,156,123).
        neutral = new ColorUIResource(165,157,143);
        primary1 = new ColorUIResource(83,83,61);
        primary2 = new ColorUIResource(115,107,82);
        primary3 = new ColorUIResource(156,156,123);
        // Secondary1 is the darkest color here. Secondary2 (105,99,87) is a little brighter than
        // secondary3 (92,87,76).
        secondary1 = new ColorUIResource(35,33,29);
        secondary2 = new ColorUIResource(105,99,87);
        secondary3 = new ColorUIResource(92,87,76);
    }
    
    @Override
    public String getName() {
        return decode4("");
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
    private static String decode4(String string) {
        final char[] chars = string.toCharArray();

        for (int x = 0, length = chars.length; x < length; x++) {
            // The key cycles every five characters: index 0 uses 92 and index 6 uses 45, because 6
            // % 5 = 1. XOR is its own inverse, so running the result through again gives back the
            // input.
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
