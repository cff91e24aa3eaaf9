/*
 * Recolours the base theme in blue by declaring its own final palette fields, which hide the
 * inherited ones, and overriding each palette getter to return them. Selected menus use the second
 * primary shade with white text, while getMenuSelectedBackground is moved to the second secondary
 * shade.
 */
package com.solrator.theme;

import javax.swing.plaf.ColorUIResource;

public class BlueTheme extends BaseTheme {

  public BlueTheme() {
  }

  public ColorUIResource getSelectedMenuColor() {
    return getPrimary2();
  }

  /**
   * Final, so FontTheme and every theme below it draw selected menu text in white.
   */
  public final ColorUIResource getSelectedMenuTextColor() {
    return super.getWhite();
  }

  public ColorUIResource getMenuSelectedBackground() {
    return getSecondary2();
  }

  public String getName() {
    return decode("");
  }

  /**
   * Needed because primary1 here hides BaseTheme.primary1; without this override the inherited
   * getter would return the base grey-blue.
   */
  public ColorUIResource getPrimary1() {
    return primary1;
  }

  public ColorUIResource getPrimary2() {
    return primary2;
  }

  public ColorUIResource getPrimary3() {
    return primary3;
  }

  public ColorUIResource getSecondary1() {
    return secondary1;
  }

  public ColorUIResource getSecondary2() {
    return secondary2;
  }

  public ColorUIResource getSecondary3() {
    return secondary3;
  }

  public final ColorUIResource primary1     = new ColorUIResource(44, 73, 135);
  public final ColorUIResource primary2     = new ColorUIResource(85, 115, 170);
  public final ColorUIResource primary3     = new ColorUIResource(172, 210, 248);
  public final ColorUIResource secondary1   = new ColorUIResource(110, 110, 110);
  public final ColorUIResource secondary2   = new ColorUIResource(170, 170, 170);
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
      // Picks one of five keys by index modulo 5; each character is XORed in place, and the length
      // is unchanged.
      switch (i % 5) {
        case 0:
          key = 45;
          break;
        case 1:
          key = 65;
          break;
        case 2:
          key = 116;
          break;
        case 3:
          key = 66;
          break;
        default:
          key = 2;
          break;
      }
      cA[i] =  (char)(cA[i] ^ key);
    }
    return new String(cA);
  }
}
