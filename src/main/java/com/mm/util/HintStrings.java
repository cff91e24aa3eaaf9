/*
 * Holds a short and a long hint text as named constants.
 */
package com.mm.util;

/**
 * Text constants.
 */
public class HintStrings
{
  public static final String shortText = "";
  public static final String longText = "";
}
