/*
 * Makes FontTheme's default font come from BaseTheme.createFont, so the locale-based choice
 * decides the shared menu font at 12 points and the sub-text font at 10. The user-text font reuses
 * the menu font cache, so both return the same instance.
 */
package com.solrator.theme;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

public class FontSizeTheme extends FontTheme {

  public FontSizeTheme() {
  }

  /**
   * Overrides FontTheme.deriveDefaultFont, which FontTheme.getMenuTextFont calls to fill its
   * cache, so the 12 points here reach the menu, control, system, title and user fonts.
   */
  public final Font deriveDefaultFont() {
    return createFontOfSize(12);
  }

  public final Font createFontOfSize(int size) {
    return createFont(size);
  }

  public String getName() {
    return decode("");
  }

  public final FontUIResource getSubTextFont() {
    FontUIResource hold = subTextFont;
    // Fills subTextFont only when themeFlag is zero; otherwise the cached value is returned, null
    // included.
    if (BaseTheme.themeFlag == 0 && hold == null) {
      subTextFont = new FontUIResource(createFontOfSize(10));
      hold = subTextFont;
    }
    return hold;
  }

  public final FontUIResource getUserTextFont() {
    // super resolves to FontTheme's final getMenuTextFont, so user text shares the menuTextFont
    // instance.
    return super.getMenuTextFont();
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
      // The key is chosen by index modulo 5; XOR leaves the string length unchanged.
      switch (i % 5) {
        case 0:
          key = 56;
          break;
        case 1:
          key = 88;
          break;
        case 2:
          key = 48;
          break;
        case 3:
          key = 88;
          break;
        default:
          key = 25;
          break;
      }
      cA[i] =  (char)(cA[i] ^ key);
    }
    return new String(cA);
  }
}
