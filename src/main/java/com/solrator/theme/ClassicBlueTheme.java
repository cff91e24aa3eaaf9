/*
 * Puts a classic blue palette on top of FontSizeTheme's locale-based fonts, with every getter
 * final so later subclasses cannot change them. Focus, highlight and selected-menu colours are
 * mapped onto palette entries, and addCustomEntriesToTable adds one more UIDefaults entry after
 * the inherited ones.
 */
package com.solrator.theme;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;

import com.mm.plaf.util.PlafHelper;

public class ClassicBlueTheme extends FontSizeTheme {

  public ClassicBlueTheme() {
  }

  public final void addCustomEntriesToTable(UIDefaults table) {
    // Runs first so that the entry written below replaces any inherited value under the same key.
    super.addCustomEntriesToTable(table);

    // Holds a single key/value pair in the alternating layout that putDefaults expects.
    Object[] uiDefaults = new Object[2];
    uiDefaults[0] = decode("");
    if (BaseTheme.themeFlag == 0) {
      // If themeFlag is nonzero or the option is off, the value stays null, and putDefaults then
      // removes the key instead of storing it.
      uiDefaults[1] = PlafHelper.isOptionEnabled() ? decode("") : null;
    }
    table.putDefaults(uiDefaults);
  }

  /**
   * Focus rings use the warm grey (148, 144, 140).
   */
  public final ColorUIResource getFocusColor() {
    return getSecondary2();
  }

  public final ColorUIResource getHighlightedTextColor() {
    return super.getWhite();
  }

  /**
   * The selected menu and the text highlight both resolve to primary1, the darkest blue (10, 36,
   * 106).
   */
  public final ColorUIResource getSelectedMenuColor() {
    return getPrimary1();
  }

  public final String getName() {
    return decode("");
  }

  /**
   * Required because these fields hide BaseTheme's; being final, they also stop subclasses from
   * redirecting the palette.
   */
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
    return getPrimary1();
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
      // The key is chosen by index modulo 5, so characters 0 and 5 share a key.
      switch (i % 5) {
        case 0:
          key = 38;
          break;
        case 1:
          key = 45;
          break;
        case 2:
          key = 18;
          break;
        case 3:
          key = 67;
          break;
        default:
          key = 123;
          break;
      }
      cA[i] =  (char)(cA[i] ^ key);
    }
    return new String(cA);
  }

  public final ColorUIResource primary1     = new ColorUIResource(10, 36, 106);
  public final ColorUIResource primary2     = new ColorUIResource(85, 115, 170);
  public final ColorUIResource primary3     = new ColorUIResource(172, 210, 248);
  /**
   * The secondary shades are warm greys, unlike the neutral greys of the base palette.
   */
  public final ColorUIResource secondary1   = new ColorUIResource(128, 128, 128);
  public final ColorUIResource secondary2   = new ColorUIResource(148, 144, 140);
  public final ColorUIResource secondary3   = new ColorUIResource(212, 208, 200);
}
