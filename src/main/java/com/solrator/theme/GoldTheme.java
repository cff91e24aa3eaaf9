/*
 * Puts a gold palette on FontTheme, so fonts come from one shared menu-font cache while colours
 * come from its own final fields, which hide the inherited ones. Text highlight and the selected
 * menu background both use primary2, and a dark red alert colour is exposed through getAlertColor.
 */
package com.solrator.theme;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

public class GoldTheme extends FontTheme {

  public GoldTheme() {
  }

  public final ColorUIResource getTextHighlightColor() {
    return getPrimary2();
  }

  /**
   * Agrees with the selected menu colour, which BlueTheme also takes from getPrimary2.
   */
  public final ColorUIResource getMenuSelectedBackground() {
    return getPrimary2();
  }

  public final String getName() {
    return decode("");
  }

  /**
   * Required because these fields hide the inherited ones; without the overrides, BlueTheme's
   * getters would return blue.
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

  public final ColorUIResource getAlertColor() {
    return alertColor;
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
      // Index modulo 5 selects the key, so characters 2 and 7 share one.
      switch (i % 5) {
        case 0:
          key = 41;
          break;
        case 1:
          key = 115;
          break;
        case 2:
          key = 52;
          break;
        case 3:
          key = 94;
          break;
        default:
          key = 77;
          break;
      }
      cA[i] =  (char)(cA[i] ^ key);
    }
    return new String(cA);
  }

  public final ColorUIResource primary1   = new ColorUIResource(Color.darkGray);
  /**
   * primary2, primary3 and secondary1 are the same gold (198, 166, 70), so anything drawn in any
   * of them looks identical.
   */
  public final ColorUIResource primary2  = new ColorUIResource(198, 166, 70);
  public final ColorUIResource primary3 = new ColorUIResource(198, 166, 70);

  public final ColorUIResource secondary1 = new ColorUIResource(198, 166, 70);
  public final ColorUIResource secondary2 = new ColorUIResource(200, 181, 125);
  public final ColorUIResource secondary3 = new ColorUIResource(230, 216, 174);
  /**
   * Exposed only through getAlertColor.
   */
  public final ColorUIResource alertColor = new ColorUIResource(155, 3, 0);
}
