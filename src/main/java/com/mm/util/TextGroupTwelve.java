/*
 * Declares two public string constants, first and second, in one class.
 */
package com.mm.util;

public class TextGroupTwelve {
    public static final String first = "";
    public static final String second = "";
}
