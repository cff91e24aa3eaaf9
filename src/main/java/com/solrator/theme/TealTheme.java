/*
 * Puts a teal palette on BaseTheme, with the fonts and their themeFlag rules inherited unchanged.
 * Its own final colour fields hide BaseTheme's, so each palette getter is overridden to return
 * them. The selected menu background is the lightest primary shade, and addCustomEntriesToTable
 * adds one more UIDefaults entry after the inherited ones.
 */
package com.solrator.theme;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;

import com.mm.plaf.util.PlafHelper;

public class TealTheme extends BaseTheme {

  public TealTheme() {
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

  public final ColorUIResource getMenuSelectedBackground() {
    // BaseTheme.getSelectedMenuColor forwards here, so selected menus take (157, 203, 187).
    return getPrimary3();
  }

  public final String getName() {
    return decode("");
  }

  /**
   * Required because these fields hide BaseTheme's; without it the inherited getter would return
   * the base colour.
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
      // The key depends on the index modulo 5; XOR keeps the length the same.
      switch (i % 5) {
        case 0:
          key = 79;
          break;
        case 1:
          key = 3;
          break;
        case 2:
          key = 104;
          break;
        case 3:
          key = 112;
          break;
        default:
          key = 14;
          break;
      }
      cA[i] =  (char)(cA[i] ^ key);
    }
    return new String(cA);
  }

  public final ColorUIResource primary1   = new ColorUIResource(45, 134, 135);
  public final ColorUIResource primary2  = new ColorUIResource(85, 168, 155);
  public final ColorUIResource primary3 = new ColorUIResource(157, 203, 187);

  /**
   * The secondary colours are warm tans rather than neutral greys.
   */
  public final ColorUIResource secondary1 = new ColorUIResource(162, 141, 104);
  public final ColorUIResource secondary2 = new ColorUIResource(213, 204, 187);
  public final ColorUIResource secondary3 = new ColorUIResource(234, 230, 221);
}
