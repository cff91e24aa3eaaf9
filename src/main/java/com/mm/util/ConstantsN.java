/*
 * Declares two public string constants, inlined by the compiler into any class using them.
 */
package com.mm.util;

public class ConstantsN
{
	public static final String sUFE_DataType     = "";
	public static final String sVARCHAR_DataType = "";
}
