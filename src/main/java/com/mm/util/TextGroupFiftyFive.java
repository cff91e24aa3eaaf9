/*
 * Declares a single public static final string constant, first.
 */
package com.mm.util;

public class TextGroupFiftyFive {
    public static final String first = "";
}
