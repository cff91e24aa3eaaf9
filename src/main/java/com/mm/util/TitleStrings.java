/*
 * Holds a short and a long title text as named constants.
 */
package com.mm.util;

/**
 * Text constants.
 */
public class TitleStrings
{
  public static final String shortText = "";
  public static final String longText = "";
}
