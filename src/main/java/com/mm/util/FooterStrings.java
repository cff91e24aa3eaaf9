/*
 * Holds one footer text as a single named compile-time constant.
 */
package com.mm.util;

/**
 * Text constant.
 */
public class FooterStrings
{
  public static final String text = "";
}
