/*
 * Holds two public static final strings, first and second, together.
 */
package com.mm.util;

public class TextGroupTwentyNine {
    public static final String first = "";
    public static final String second = "";
}
