/*
 * Declares two public string constants named first and second only.
 */
package com.mm.util;

public class TextGroupThirteen {
    public static final String first = "";
    public static final String second = "";
}
