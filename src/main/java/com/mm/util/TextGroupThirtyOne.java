/*
 * Holds one public static final string constant named first only.
 */
package com.mm.util;

public class TextGroupThirtyOne {
    public static final String first = "";
}
