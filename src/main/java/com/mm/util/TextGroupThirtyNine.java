/*
 * Declares two public string constants named first and second together.
 */
package com.mm.util;

public class TextGroupThirtyNine {
    public static final String first = "";
    public static final String second = "";
}
