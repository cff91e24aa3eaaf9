/*
 * Groups two public string constants named first and second here.
 */
package com.mm.util;

public class TextGroupTwentyEight {
    public static final String first = "";
    public static final String second = "";
}
