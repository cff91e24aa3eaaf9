/*
 * Holds two public static final strings, first and second, nothing more.
 */
package com.mm.util;

public class TextGroupFour {
    public static final String first = "";
    public static final String second = "";
}
