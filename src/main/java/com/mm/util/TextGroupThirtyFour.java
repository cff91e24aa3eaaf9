/*
 * Holds two public static final strings, first and second, nothing else.
 */
package com.mm.util;

public class TextGroupThirtyFour {
    public static final String first = "";
    public static final String second = "";
}
