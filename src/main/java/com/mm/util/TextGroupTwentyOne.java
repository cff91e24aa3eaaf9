/*
 * Declares a single public string constant, first, in this class.
 */
package com.mm.util;

public class TextGroupTwentyOne {
    public static final String first = "";
}
