/*
 * Declares one public string constant, first, as a compile-time constant.
 */
package com.mm.util;

public class TextGroupFourteen {
    public static final String first = "";
}
