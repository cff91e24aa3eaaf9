/*
 * Holds one public static final string constant named first here.
 */
package com.mm.util;

public class TextGroupTwentyThree {
    public static final String first = "";  
}
