/*
 * Groups nineteen public static final string constants, value1 through value19, in one class.
 * Being compile-time constants, their values are copied into each referencing class when that
 * class is compiled, so changing one here takes effect there only after recompiling it.
 */
package com.mm.util;

public class TextGroupSixteen {
    public static final String value1 = "";
    public static final String value2 = "";
    public static final String value3 = "";
    public static final String value4 = "";
    public static final String value5 = "";
    public static final String value6 = "";
    public static final String value7 = "";
    public static final String value8 = "";
    public static final String value9 = "";
    public static final String value10 = "";
    public static final String value11 = "";
    public static final String value12 = "";
    public static final String value13 = "";
    public static final String value14 = "";
    public static final String value15 = "";
    public static final String value16 = "";
    public static final String value17 = "";
    public static final String value18 = "";
    public static final String value19 = "";
}
