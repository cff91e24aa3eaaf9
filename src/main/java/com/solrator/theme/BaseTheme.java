/*
 * Supplies a Swing Metal theme with a fixed palette of six colours plus black and white, and
 * builds its four fonts lazily, caching each in a public field so later calls return the same
 * instance. The menu, system-text and selected-menu colours are not stored here but forwarded to
 * other getters, so a subclass that overrides those getters changes them too. The static themeFlag
 * steers each lazy font branch: at zero a missing font is built, otherwise the cached value is
 * returned as it stands, null included. Subclasses hide the colour fields with their own, so they
 * must override the matching getters to expose them.
 */
package com.solrator.theme;

import java.awt.Font;
import java.util.Locale;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalTheme;

import com.mm.plaf.util.PlafHelper;
import com.mm.util.StringFieldCollector;

public class BaseTheme extends MetalTheme {

  /**
   * Each construction while themeFlag is nonzero raises a static counter shared with another
   * class; at zero the constructor does nothing.
   */
  public BaseTheme() {
    if (themeFlag != 0) {
      StringFieldCollector.instanceCount++;
    }
  }

  public final ColorUIResource getBlack() {
    return blackColor;
  }

  public final ColorUIResource getMenuForeground() {
    return getControlInfo();
  }

  /**
   * Calls an overridable getter rather than a field, so a subclass that overrides
   * getMenuSelectedBackground also changes this colour.
   */
  public ColorUIResource getSelectedMenuColor() {
    return getMenuSelectedBackground();
  }

  public ColorUIResource getSelectedMenuTextColor() {
    return getMenuSelectedForeground();
  }

  public FontUIResource getMenuTextFont() {
    // Built once and then reused; getControlTextFont fills and reads the same field.
    if (menuTextFont == null) {
      menuTextFont = new FontUIResource(PlafHelper.getFont(decode(""), new Font(decode(""), Font.BOLD, 12)));
    }
    return menuTextFont;
  }

  public String getName() {
    return decode("");
  }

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

  public FontUIResource getSubTextFont() {
    if (subTextFont == null) {
      subTextFont = new FontUIResource(PlafHelper.getFont(decode(""), new Font(decode(""), Font.PLAIN, 10)));
    }
    return subTextFont;
  }

  public ColorUIResource getSystemTextColor() {
    return getControlInfo();
  }

  public FontUIResource getSystemTextFont() {
    // Has its own cache, separate from the menu and user fonts, though it is built in the same
    // plain 12-point style as the user font.
    if (systemTextFont == null) {
      systemTextFont = new FontUIResource(PlafHelper.getFont(decode(""), new Font(decode(""), Font.PLAIN, 12)));
    }
    return systemTextFont;
  }

  public ColorUIResource getPrimaryColor() {
    return getPrimary1();
  }

  public FontUIResource getControlTextFont() {
    // Shares the menuTextFont cache with getMenuTextFont and builds the same bold 12-point font,
    // so whichever method runs first fills the cache for both.
    if (menuTextFont == null) {
      menuTextFont = new FontUIResource(PlafHelper.getFont(decode(""), new Font(decode(""), Font.BOLD, 12)));
    }
    return menuTextFont;
  }

  public FontUIResource getUserTextFont() {
    if (userTextFont == null) {
      userTextFont = new FontUIResource(PlafHelper.getFont(decode(""), new Font(decode(""), Font.PLAIN, 12)));
    }
    return userTextFont;
  }

  public ColorUIResource getWhite() {
    return whiteColor;
  }

  public FontUIResource getWindowTitleFont() {
    // Reads the shared menu font cache into a local and creates the font only when themeFlag is
    // zero, so a nonzero flag with an empty cache returns null.
    FontUIResource hold = menuTextFont;
    if (themeFlag == 0 && hold == null) {
      menuTextFont = new FontUIResource(PlafHelper.getFont(decode(""), new Font(decode(""), Font.BOLD, 12)));
      hold = menuTextFont;
    }
    return hold;
  }

  public Font createFont(int size) {

    Font returnFont = null;

    // The choice depends on the default locale's language code, such as the two-letter code for
    // the user's language.
    String defaultLocale = Locale.getDefault().getLanguage();
    // With themeFlag at zero, one language is handled by Font.getFont, a system-property lookup
    // that ignores size, and every other language gets a plain font of the requested size.
    if (themeFlag == 0) {
      if (!defaultLocale.equals(decode(""))) {
        returnFont = new Font(decode(""), Font.PLAIN, size);
      } else {
        defaultLocale = decode("");
        returnFont = Font.getFont(defaultLocale);
      }
    } else {
      // With a nonzero flag the language code itself is used as the property name, and a null
      // result is returned unchanged.
      returnFont = Font.getFont(defaultLocale);
    }

    // Replaces a failed property lookup, so createFont(10) with themeFlag at zero always ends as
    // at least a plain 10-point font.
    if (themeFlag == 0 && returnFont == null) {
      returnFont = new Font(decode(""), Font.PLAIN, size);
    }

    return returnFont;
  }

  /**
   * Primary shades step up by 51 per channel, from 102 to 153 to 204, darkest to lightest; the
   * secondary grays follow the same steps.
   */
  public ColorUIResource primary1 = new ColorUIResource(102, 102, 153);
  public ColorUIResource primary2 = new ColorUIResource(153, 153, 204);
  public ColorUIResource primary3 = new ColorUIResource(204, 204, 255);

  public ColorUIResource secondary1 = new ColorUIResource(102, 102, 102);
  public ColorUIResource secondary2 = new ColorUIResource(153, 153, 153);
  public ColorUIResource secondary3 = new ColorUIResource(204, 204, 204);

  public ColorUIResource whiteColor = new ColorUIResource(255, 255, 255);
  public ColorUIResource blackColor = new ColorUIResource(0, 0, 0);
  public FontUIResource menuTextFont;
  public FontUIResource systemTextFont;
  public FontUIResource userTextFont;
  public FontUIResource subTextFont;
  /**
   * Static, so one value governs every theme instance and subclass; it starts at zero.
   */
  public static int themeFlag;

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
      // The key depends on the index modulo 5, so index 7 takes the case 2 key; the output is the
      // same length as the input.
      switch (i % 5) {
        case 0:
          key = 12;
          break;
        case 1:
          key = 20;
          break;
        case 2:
          key = 60;
          break;
        case 3:
          key = 68;
          break;
        default:
          key = 26;
          break;
      }
      cA[i] =  (char)(cA[i] ^ key);
    }
    return new String(cA);
  }
}
