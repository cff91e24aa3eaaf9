/*
 * Holds two public static final strings named first and second.
 */
package com.mm.util;

public class TextGroupForty {
    public static final String first = "";
    public static final String second = "";
}
