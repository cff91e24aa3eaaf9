/*
 * Holds a single public static final string constant named first.
 */
package com.mm.util;

public class TextGroupNineteen {
    public static final String first = "";
}
