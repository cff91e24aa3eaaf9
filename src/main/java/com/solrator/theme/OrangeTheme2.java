/*
 * Defines a fixed orange palette as six ColorUIResource values. The constructor builds them once,
 * and each getter returns its field unchanged. Menu selection reuses the lightest primary. The
 * name is produced by the class's own decode.
 */
package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class OrangeTheme2 extends BaseTheme {
    
    /**
     * Public but final, set once in the constructor, so callers share these instances and cannot
     * replace them.
     */
    public final ColorUIResource primary1;
    public final ColorUIResource primary2;
    public final ColorUIResource primary3;
    public final ColorUIResource secondary1;
    public final ColorUIResource secondary2;
    public final ColorUIResource secondary3;
    
    public OrangeTheme2() {
        // The primaries run from the darkest orange (207,75,3) to the lightest (234,193,106).
        this.primary1 = new ColorUIResource(207,75,3);
        this.primary2 = new ColorUIResource(249,146,55);
        this.primary3 = new ColorUIResource(234,193,106);
        // All three secondaries are neutral grays with equal components, getting lighter from 110
        // to 220.
        this.secondary1 = new ColorUIResource(110,110,110);
        this.secondary2 = new ColorUIResource(170,170,170);
        this.secondary3 = new ColorUIResource(220,220,220);
    }    

    @Override
    public final ColorUIResource getMenuSelectedBackground() {
        // Because getPrimary3 is final, the menu-selection background is always (234,193,106).
        return getPrimary3();
    }

    @Override
    public final String getName() {
        return decode("");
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

    // Reverses the XOR obfuscation applied to string literals.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // Key choice cycles every five characters. For example, index 9 gives 9 % 5 = 4 and
            // falls to the default key 86.
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 86;
                    break;
            }
            // Applying the same XOR again undoes this step.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
