/*
 * Routes the control, system and window-title fonts through one cached menu font built by
 * deriveDefaultFont, so all four return the same object once it exists. Colours are inherited
 * unchanged from BlueTheme.
 */
package com.solrator.theme;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

import com.mm.plaf.util.PlafHelper;

public class FontTheme extends BlueTheme {

  public FontTheme() {
  }

  public final FontUIResource getControlTextFont() {
    return getMenuTextFont();
  }

  public final FontUIResource getMenuTextFont() {
    FontUIResource hold = menuTextFont;
    // Fills menuTextFont on the first call when themeFlag is zero; a nonzero flag returns the
    // cache as it is, null included.
    if (BaseTheme.themeFlag == 0 && hold == null) {
      menuTextFont = new FontUIResource(deriveDefaultFont());
      hold = menuTextFont;
    }
    return hold;
  }

  public Font deriveDefaultFont() {
    // Looks a font up by name and restyles it as plain while keeping its size. If the lookup gives
    // null and themeFlag is zero, a plain 12-point font is built instead. Subclasses override this
    // method to change every font that getMenuTextFont serves.
    Font derivedBaseFont = PlafHelper.getFont(decode(""));

    if (BaseTheme.themeFlag == 0 && derivedBaseFont == null) {
      return new Font(decode(""), Font.PLAIN, 12);
    }
    return derivedBaseFont.deriveFont(Font.PLAIN);
  }

  public final FontUIResource getSystemTextFont() {
    return getMenuTextFont();
  }

  public String getName() {
    return decode("");
  }

  public final FontUIResource getWindowTitleFont() {
    return getMenuTextFont();
  }

  /**
   * Decodes a string obfuscated with a five-value XOR key.
   *
   * @param encoded an encoded String
   *
   * @return the decoded string
   */
  private static String decode(String encoded) {
    char[] cA = encoded.toCharArray();
    for (int i=0, len = cA.length; i < len; i++) {
      int key;
      // Index modulo 5 selects one of five keys for each character.
      switch (i % 5) {
        case 0:
          key = 70;
          break;
        case 1:
          key = 84;
          break;
        case 2:
          key = 31;
          break;
        case 3:
          key = 81;
          break;
        default:
          key = 93;
          break;
      }
      cA[i] =  (char)(cA[i] ^ key);
    }
    return new String(cA);
  }
}
