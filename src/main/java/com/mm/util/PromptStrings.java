/*
 * Holds a short and a long prompt text as named constants.
 */
package com.mm.util;

/**
 * Text constants.
 */
public class PromptStrings
{
  public static final String shortText = "";
  public static final String longText = "";
}
