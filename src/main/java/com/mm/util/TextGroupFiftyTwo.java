/*
 * Declares four public string constants, first through fourth, in one class.
 */
package com.mm.util;

public class TextGroupFiftyTwo {
    public static final String first = "";
    public static final String second = "";
    public static final String third = "";
    public static final String fourth = "";
}
