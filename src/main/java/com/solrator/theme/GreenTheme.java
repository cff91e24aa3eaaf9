/*
 * Puts a green palette on BaseTheme, with the fonts and their themeFlag rules inherited unchanged.
 * Its own final colour fields hide BaseTheme's, so each palette getter is overridden to return
 * them, and the selected menu background is set to the lightest primary shade.
 */
package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class GreenTheme extends BaseTheme {

  public GreenTheme() {
  }

  public final ColorUIResource getMenuSelectedBackground() {
    // BaseTheme.getSelectedMenuColor forwards here, so this also sets the selected menu colour.
    return getPrimary3();
  }

  public final String getName() {
    return decode("");
  }

  /**
   * Required because these fields hide BaseTheme's; without this override, BaseTheme's getter
   * would return its grey-blue shade.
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
      // Index modulo 5 chooses among five keys, and each character is XORed in place.
      switch (i % 5) {
        case 0:
          key = 106;
          break;
        case 1:
          key = 126;
          break;
        case 2:
          key = 21;
          break;
        case 3:
          key = 27;
          break;
        default:
          key = 58;
          break;
      }
      cA[i] =  (char)(cA[i] ^ key);
    }
    return new String(cA);
  }

  /**
   * The greens run from (102, 205, 0) to (209, 255, 193); the secondary colours are neutral greys
   * at 120, 185 and 230.
   */
  public final ColorUIResource primary1   = new ColorUIResource(102, 205, 0);
  public final ColorUIResource primary2  = new ColorUIResource(113, 236, 70);
  public final ColorUIResource primary3 = new ColorUIResource(209, 255, 193);

  public final ColorUIResource secondary1 = new ColorUIResource(120, 120, 120);
  public final ColorUIResource secondary2 = new ColorUIResource(185, 185, 185);
  public final ColorUIResource secondary3 = new ColorUIResource(230, 230, 230);
}
