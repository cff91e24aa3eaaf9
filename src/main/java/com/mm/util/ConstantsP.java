/*
 * Declares two public string constants, inlined by the compiler into any class using them.
 */
package com.mm.util;

public class ConstantsP
{
	public static final String sXPathParser = "";
	
	public static final String sParserClass = "";
}
