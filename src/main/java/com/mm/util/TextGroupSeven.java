/*
 * Holds two public static final strings named first and second here.
 */
package com.mm.util;

public class TextGroupSeven {
    public static final String first = "";
    public static final String second = "";
}
