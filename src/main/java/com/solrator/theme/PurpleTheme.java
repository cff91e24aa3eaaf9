package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class PurpleTheme extends BaseTheme {

	public final ColorUIResource primary116, primary216, primary316, secondary116, secondary216, secondary316;

	public PurpleTheme() {
		super();
        primary116 = new ColorUIResource(54,54,90);
        primary216 = new ColorUIResource(156,156,178);
        primary316 = new ColorUIResource(197,197,221);
        secondary116 = new ColorUIResource(110,110,110);
        secondary216 = new ColorUIResource(178,178,178);
        secondary316 = new ColorUIResource(220,220,220);
	}
	
	public final ColorUIResource getSelectedMenuColor() {
		return getPrimary1();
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
		return primary116;
	}

	public final ColorUIResource getPrimary2() {
		return primary216;
	}

	public final ColorUIResource getPrimary3() {
		return primary316;
	}

	public final ColorUIResource getSecondary1() {
		return secondary116;
	}

	public final ColorUIResource getSecondary2() {
		return secondary216;
	}

	public final ColorUIResource getSecondary3() {
		return secondary316;
	}


	// XOR-decodes a masked string constant
	private static String decode(String string) {
		final char[] chars = string.toCharArray();

		for (int x = 0, length = chars.length; x < length; x++) {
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
