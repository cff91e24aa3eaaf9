/*
 * Holds one public string constant named first, a compile-time constant.
 */
package com.mm.util;

public class TextGroupThree {
    public static final String first = "";
}
