/*
 * Purple palette in which menu, control and window-title text share one font, built on first
 * request. The font comes from a PlafHelper lookup forced to plain style, or is a plain 12-point
 * font when the lookup gives null. getControlTextFont and getWindowTitleFont both return that menu
 * font instance.
 */
package com.solrator.theme;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

import com.mm.plaf.util.PlafHelper;

public class PurpleFontTheme extends PurpleTheme{
    public final FontUIResource getControlTextFont() {
		return getMenuTextFont();
	}

	public final FontUIResource getMenuTextFont() {
		// Cached in the inherited field, so the lookup runs only while it is still null.
		if (menuTextFont == null) {
			menuTextFont = new FontUIResource(createFont());
		}

		return menuTextFont;
	}

	public Font createFont() {
		Font font = PlafHelper.getFont(decode12(""));

		if (font == null) {
			// fall back font
			return new Font(decode12(""), Font.PLAIN, 12);
		}

		// Keeps the size PlafHelper returned and only resets the style.
		return font.deriveFont(Font.PLAIN);
	}

	public String getName() {
		return decode12("");
	}

	public final FontUIResource getWindowTitleFont() {
		return getMenuTextFont();
	}

	// XOR-decodes a masked string constant
	private static String decode12(String string) {
		final char[] chars = string.toCharArray();

		for (int x = 0, length = chars.length; x < length; x++) {
			chars[x] = (char)(chars[x] ^ switch(x % 5) {
                case 0 -> 84;
                case 1 -> 107;
                case 2 -> 34;
                case 3 -> 25;
                case 4 -> 9;
                default -> 0;
			});
		}

		return new String(chars);
	}
}
