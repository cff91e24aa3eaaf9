/*
 * Purple light theme built on BaseTheme. The constructor sets six final colors, and final getters
 * return them. Selected menu items use the dark primary1 with the parent's white text, while the
 * menu selection background is secondary2.
 */
package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class PurpleTheme extends BaseTheme {

	public final ColorUIResource primary1, primary2, primary3, secondary1, secondary2, secondary3;

	public PurpleTheme() {
		super();
        // The primaries brighten from a dark blue-purple (54,54,90) to (197,197,221). The
        // secondaries are grays at 110, 178 and 220.
        primary1 = new ColorUIResource(54,54,90);
        primary2 = new ColorUIResource(156,156,178);
        primary3 = new ColorUIResource(197,197,221);
        secondary1 = new ColorUIResource(110,110,110);
        secondary2 = new ColorUIResource(178,178,178);
        secondary3 = new ColorUIResource(220,220,220);
	}
	
	public final ColorUIResource getSelectedMenuColor() {
		// The dark primary1 pairs with the white text from getSelectedMenuTextColor to give
		// contrast.
		return getPrimary1();
	}
	
	public final ColorUIResource getSelectedMenuTextColor() {
		return super.getWhite();
	}
	
	public final ColorUIResource getMenuSelectedBackground() {
		return getSecondary2();
	}

	/**
	 * Non-final so that PurpleFontTheme can supply its own name.
	 */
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


	// XOR-decodes a masked string constant
	private static String decode(String string) {
		final char[] chars = string.toCharArray();

		for (int x = 0, length = chars.length; x < length; x++) {
			// Index modulo 5 picks the key, so index 4 uses 21 and index 5 wraps back to 39.
			chars[x] = (char)(chars[x] ^ switch(x % 5) {
                case 0 -> 39;
                case 1 -> 49;
                case 2 -> 3;
                case 3 -> 13;
                case 4 -> 21;
                default -> 0;
			});
		}

		return new String(chars);
	}


}
