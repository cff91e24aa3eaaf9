/*
 * Groups six public static final string constants, first through sixth; their values are inlined
 * into referencing classes when compiled.
 */
package com.mm.util;

public class TextGroupFortyThree {
    public static final String first = "";
    public static final String second = "";
    public static final String third = "";
    public static final String fourth = "";
    public static final String fifth = "";
    public static final String sixth = "";
}
