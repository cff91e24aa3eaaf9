/*
 * Defines a fixed green palette as six ColorUIResource values. The constructor builds them once,
 * and each getter returns its field unchanged. The menu-selection background borrows the lightest
 * primary. The theme name comes from passing a literal through the class's own decode.
 */
package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class GreenTheme3 extends BaseTheme {

    /**
     * The fields are assigned only in the constructor and never change afterwards, so every getter
     * call returns the same instance.
     */
    public final ColorUIResource primary1;
    public final ColorUIResource primary2;
    public final ColorUIResource primary3;
    public final ColorUIResource secondary1;
    public final ColorUIResource secondary2;
    public final ColorUIResource secondary3;
    
    public GreenTheme3() {
        // The arguments are red, green and blue components in 0–255. The primaries get lighter
        // from primary1 to primary3.
        this.primary1 = new ColorUIResource(41,92,75);
        this.primary2 = new ColorUIResource(75,141,132);
        this.primary3 = new ColorUIResource(122,187,165);
        // A neutral gray with equal components, unlike the tinted secondary2 and secondary3.
        this.secondary1 = new ColorUIResource(110,110,110);
        this.secondary2 = new ColorUIResource(136,192,184);
        this.secondary3 = new ColorUIResource(200,224,216);
    }    

    @Override
    public final ColorUIResource getMenuSelectedBackground() {
        // Goes through the getter rather than the field. Because getPrimary3 is final, the result
        // is always primary3, here (122,187,165).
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
            // Index i picks key i % 5, so position 5 uses key 28 again.
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 117;
                    break;
                default:
                    key = 7;
                    break;
            }
            // Each character is XORed with its positional key. The cast keeps the result within a
            // char.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
