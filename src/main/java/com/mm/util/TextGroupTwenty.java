/*
 * Holds a single public static final string constant, first, only.
 */
package com.mm.util;

public class TextGroupTwenty {
    public static final String first = "";
}
