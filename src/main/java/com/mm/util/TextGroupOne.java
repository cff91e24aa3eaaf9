/*
 * Declares two public string constants, first and second, in this class.
 */
package com.mm.util;

public class TextGroupOne {
    public static final String first = "";
    public static final String second = "";
}
