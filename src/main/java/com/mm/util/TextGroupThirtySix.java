/*
 * Holds one public static final string, first, and nothing else.
 */
package com.mm.util;

public class TextGroupThirtySix {
    public static final String first = ""; 
}
