/*
 * Declares two public string constants, inlined by the compiler into any class using them.
 */
package com.mm.util;

public class ConstantsM
{
	public static final String sSeperator  = "";
	public static final String sEmpty = "";
}
