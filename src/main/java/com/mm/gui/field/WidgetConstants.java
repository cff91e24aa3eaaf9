/*
 * Integer codes: field kinds sit in the high nibble (0x10 to 0x70, and 0xf0) and modes in the low
 * bits, so the two can be OR-ed together and split apart again with MASK_LOW.
 */
package com.mm.gui.field;

/**
 * a set of shared integer constants.
 */
public class WidgetConstants {
  public static final int DECIMAL = 0x10;

  public static final int CURRENCY = 0x20;

  public static final int INTEGER = 0x30;

  public static final int NUMBER = 0x40;

  public static final int CODE_E = 0x50;

  public static final int CODE_F = 0x60;

  public static final int CODE_G = 0x70;

  public static final int CODE_H = 0xf0;

  public static final int MODE_NONE = 0;

  public static final int MODE_ONE = 0x01;

  public static final int MODE_TWO = 0x02;

  public static final int MASK_LOW = 0x0f;

  private WidgetConstants() {}
}
