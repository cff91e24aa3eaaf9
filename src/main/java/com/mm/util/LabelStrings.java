/*
 * Holds a short and a long label text as named constants.
 */
package com.mm.util;

/**
 * Text constants.
 */
public class LabelStrings
{
  public static final String shortText = "";
  public static final String longText = "";
}
