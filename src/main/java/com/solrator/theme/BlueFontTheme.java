/*
 * Blue palette in which menu, control and system text all share one lazily created font. The font
 * is looked up by name through PlafHelper and forced to plain style. When the lookup yields null,
 * a plain 12-point font is built instead, from a name produced by the same routine.
 */
package com.solrator.theme;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

import com.mm.plaf.util.PlafHelper;

public class BlueFontTheme extends BlueTheme2 {

	public BlueFontTheme() {
		super();
	}
	
	public final FontUIResource getControlTextFont() {
		return getMenuTextFont();
	}

	public final FontUIResource getMenuTextFont() {
		// Cached in the inherited menuTextFont field. createFont() is dispatched virtually, so a
		// subclass override decides what gets cached.
		if (menuTextFont == null) {
			menuTextFont = new FontUIResource(createFont());
		}

		return menuTextFont;
	}

	public Font createFont() {
		Font font = PlafHelper.getFont(decode10(""));

		// A null from PlafHelper.getFont is the only case that takes the fallback path.
		if (font == null) {
			// fall back font
			return new Font(decode10(""), Font.PLAIN, 12);
		}

		// deriveFont(Font.PLAIN) keeps the size of the font that was found and only resets its
		// style.
		return font.deriveFont(Font.PLAIN);
	}

	public final FontUIResource getSystemTextFont() {
		return getMenuTextFont();
	}

	public String getName() {
		return decode10("");
	}

	// XOR-decodes a masked string constant
	private static String decode10(String string) {
		final char[] chars = string.toCharArray();

		for (int x = 0, length = chars.length; x < length; x++) {
			chars[x] = (char) (chars[x] ^ switch (x % 5) {
            case 0:
                yield 48;
            case 1:
                yield 49;
            case 2:
                yield 3;
            case 3:
                yield 58;
            case 4:
                yield 27;
            default:
                yield 0;
        });

		}

		return new String(chars);
	}
}
