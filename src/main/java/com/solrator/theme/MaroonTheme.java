/*
 * Puts a maroon palette on BaseTheme, with the fonts and their themeFlag rules inherited
 * unchanged. Its own final colour fields hide BaseTheme's, so each palette getter is overridden to
 * return them, and the selected menu background is set to the lightest primary shade.
 */
package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class MaroonTheme extends BaseTheme {

  public MaroonTheme() {
  }

  public final ColorUIResource getMenuSelectedBackground() {
    // BaseTheme.getSelectedMenuColor forwards here, so selected menus take the tan (212, 170,
    // 132).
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
   * Reds run darkest to lightest; the secondary colours are neutral greys at 110, 180 and 220.
   */
  public final ColorUIResource primary1     = new ColorUIResource(128, 0, 0);
  public final ColorUIResource primary2     = new ColorUIResource(155, 67, 37);
  public final ColorUIResource primary3     = new ColorUIResource(212, 170, 132);
  public final ColorUIResource secondary1   = new ColorUIResource(110, 110, 110);
  public final ColorUIResource secondary2   = new ColorUIResource(180, 180, 180);
  public final ColorUIResource secondary3   = new ColorUIResource(220, 220, 220);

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
          key = 77;
          break;
        case 1:
          key = 7;
          break;
        case 2:
          key = 105;
          break;
        case 3:
          key = 77;
          break;
        default:
          key = 43;
          break;
      }
      cA[i] =  (char)(cA[i] ^ key);
    }
    return new String(cA);
  }
}
