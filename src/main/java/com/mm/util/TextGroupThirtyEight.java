/*
 * Holds a single public string constant, first, as a compile-time constant.
 */
package com.mm.util;

public class TextGroupThirtyEight {
    public static final String first = "";
}
