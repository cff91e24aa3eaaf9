/*
 * Declares one public static final string constant named first.
 */
package com.mm.util;

public class BuildFlags {
    public static final String first = "";
}
