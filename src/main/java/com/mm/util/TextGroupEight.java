/*
 * Declares two public string constants, second and first, in that order.
 */
package com.mm.util;

public class TextGroupEight {
    public static final String second = "";
    public static final String first = "";
}
