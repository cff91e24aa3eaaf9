/*
 * Groups thirteen public static final string constants, first through thirteenth, in one class;
 * each is inlined into referencing classes at compile time, so changes need those classes
 * recompiled.
 */
package com.mm.util;

public class TextGroupTwentyFive {
    public static final String first = "";
    public static final String second = "";
    public static final String third = "";
    public static final String fourth = "";
    public static final String fifth = "";
    public static final String sixth = "";
    public static final String seventh = "";
    public static final String eighth = "";
    public static final String ninth = "";
    public static final String tenth = "";
    public static final String eleventh = "";
    public static final String twelfth = "";
    public static final String thirteenth = "";
}
