/*
 * Groups two public string constants, first and second, in one class.
 */
package com.mm.util;

public class TextGroupSix {
    public static final String first = "";
    public static final String second = "";
}
