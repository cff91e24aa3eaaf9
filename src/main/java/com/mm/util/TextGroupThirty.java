/*
 * Groups two public static final strings, first and second, in one class.
 */
package com.mm.util;

public class TextGroupThirty {
    public static final String first = "";
    public static final String second = "";
}
