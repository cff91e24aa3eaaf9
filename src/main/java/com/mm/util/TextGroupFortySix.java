/*
 * Declares two public string constants named first and second here.
 */
package com.mm.util;

public class TextGroupFortySix {
    public static final String first = "";
    public static final String second = "";
}
