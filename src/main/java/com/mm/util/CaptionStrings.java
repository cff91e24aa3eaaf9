/*
 * Holds a short and a long caption text as named constants.
 */
package com.mm.util;

/**
 * Text constants.
 */
public class CaptionStrings
{
  public static final String shortText = "";
  public static final String longText = "";
}
