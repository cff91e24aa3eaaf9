/*
 * Holds two public string constants named first and second only.
 */
package com.mm.util;

public class TextGroupFortyFour {
    public static final String first = "";
    public static final String second = "";
}
