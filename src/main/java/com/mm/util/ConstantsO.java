/*
 * Declares two public string constants, inlined by the compiler into any class using them.
 */
package com.mm.util;

public class ConstantsO
{
	public static final String sDatatypeUnknown = "";
	public static final String sPackageUnknown  = "";
}
