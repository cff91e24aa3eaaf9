/*
 * Declares one public string constant named first and nothing else.
 */
package com.mm.util;

public class TextGroupSeventeen {
    public static final String first = "";
}
