/*
 * Declares two public static final string constants, first and second.
 */
package com.mm.util;

public class TextGroupFortyFive {
    public static final String first = "";
    public static final String second = "";
}
