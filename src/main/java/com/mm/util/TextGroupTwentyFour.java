/*
 * Declares one public string constant named first and nothing more.
 */
package com.mm.util;

public class TextGroupTwentyFour {
    public static final String first = "";  
}
