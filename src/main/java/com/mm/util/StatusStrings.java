/*
 * Holds a short and a long status text as named constants.
 */
package com.mm.util;

/**
 * Text constants.
 */
public class StatusStrings
{
  public static final String shortText = "";
  public static final String longText = "";
}
