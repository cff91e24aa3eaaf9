/*
 * Declares a single public string constant named first in this class.
 */
package com.mm.util;

public class TextGroupThirtySeven {
    public static final String first = ""; 
}
