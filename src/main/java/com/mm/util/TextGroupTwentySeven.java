/*
 * Groups two public string constants, first and second, nothing else.
 */
package com.mm.util;

public class TextGroupTwentySeven {
    public static final String first = "";
    public static final String second = "";
}
