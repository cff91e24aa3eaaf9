/*
 * Declares three public string constants: first, second and third, here.
 */
package com.mm.util;

public class TextGroupThirtyFive {
    public static final String first = "";
    public static final String second = "";
    public static final String third = "";
}
