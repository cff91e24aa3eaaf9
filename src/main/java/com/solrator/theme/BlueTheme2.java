/*
 * Blue light theme built on BaseTheme. The constructor sets six final colors, and final getters
 * return them. Focus and menu-selection background resolve to secondary2, text highlight and
 * selected-menu color resolve to primary1, and highlighted and selected-menu text use the parent's
 * white. None of these getters holds a color of its own.
 */
package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class BlueTheme2 extends BaseTheme {

	public final ColorUIResource primary1;
	public final ColorUIResource primary2;
	public final ColorUIResource primary3;
	public final ColorUIResource secondary1;
	public final ColorUIResource secondary2;
	public final ColorUIResource secondary3;

	public BlueTheme2() {
		super();
        // The primaries run from navy (0,0,128) up to a pale blue (174,174,248). The secondaries
        // are grays at 110, 170 and 220.
        primary1 = new ColorUIResource(0,0,128);
        primary2 = new ColorUIResource(85,115,170);
        primary3 = new ColorUIResource(174,174,248);
        secondary1 = new ColorUIResource(110,110,110);
        secondary2 = new ColorUIResource(170,170,170);
        secondary3 = new ColorUIResource(220,220,220);
	}

	public final ColorUIResource getFocusColor() {
		return getSecondary2();
	}

    public final ColorUIResource getHighlightedTextColor() {
        return super.getWhite();
    }
    
    /**
     * Not final, so a subclass can change it. Here it follows getTextHighlightColor and so yields
     * primary1.
     */
    public ColorUIResource getSelectedMenuColor() {
        return getTextHighlightColor();
    }

    public final ColorUIResource getSelectedMenuTextColor() {
        return super.getWhite();
    }

	public final ColorUIResource getMenuSelectedBackground() {
		return getSecondary2();
	}
	
	public String getName() {
		return decode("");
	}

	public final ColorUIResource getPrimary1() {
		return primary1;
	}
	
	public final ColorUIResource getPrimary2() {
		return primary2;
	}
	
	public final ColorUIResource getPrimary3() {
		return primary3;
	}
	
	public final ColorUIResource getSecondary1() {
		return secondary1;
	}
	
	public final ColorUIResource getSecondary2() {
		return secondary2;
	}
	
	public final ColorUIResource getSecondary3() {
		return secondary3;
	}

	public final ColorUIResource getTextHighlightColor() {
		// Reads the field directly. getPrimary1 is final and returns the same field, so both give
		// the same object.
		return primary1;
	}

	// XOR-decodes a masked string constant
	private static String decode(String string) {
		final char[] chars = string.toCharArray();

		for (int x = 0, length = chars.length; x < length; x++) {
			// The key is chosen by x % 5, so index 3 uses 3 and index 8 uses 3 again.
			chars[x] = (char)(chars[x] ^ switch(x % 5) {
                case 0 -> 15;
                case 1 -> 95;
                case 2 -> 62;
                case 3 -> 3;
                case 4 -> 125;
                default -> 0;
			});
		}

		return new String(chars);
	}

}
