/*
 * Dark gray variant of DarkTheme. Six gray colors are created once in the constructor, after the
 * parent's constructor, and handed out by final getters, so each call returns the same objects.
 * getNeutral is not overridden here and comes from the parent. The name comes from a private XOR
 * routine applied to a literal.
 */
package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class DarkGrayTheme extends DarkTheme{

    public final ColorUIResource primary1, primary2, primary3, secondary1, secondary2, secondary3;

    public DarkGrayTheme() {
        super();

        // The primaries get darker as the index rises, from 105 down to 64 per channel.
        primary1 = new ColorUIResource(105,105,105);
        primary2 = new ColorUIResource(84,84,84);
        primary3 = new ColorUIResource(64,64,64);

        // The secondaries are not in index order of brightness: secondary1 is 32, secondary2 is 96
        // and secondary3 is 128.
        secondary1 = new ColorUIResource(32,32,32);
        secondary2 = new ColorUIResource(96,96,96);
        secondary3 = new ColorUIResource(128,128,128);
    }

    @Override
    public final String getName() {
        return decode9("");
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
    private static String decode9(String string) {
        final char[] chars = string.toCharArray();

        for (int x = 0, length = chars.length; x < length; x++) {
            // The key index is x % 5, so index 12 uses 41. x starts at 0, so the default arm only
            // makes the switch exhaustive.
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
