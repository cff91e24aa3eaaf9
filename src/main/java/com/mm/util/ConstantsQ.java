/*
 * Declares two public string constants, inlined by the compiler into any class using them.
 */
package com.mm.util;

public class ConstantsQ
{
	public static final String sVariablePrefix     = "";
	public static final String sVariablePrefix_NC  = "";
}
