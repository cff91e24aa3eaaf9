/*
 * Declares two public string constants, inlined by the compiler into any class using them.
 */
package com.mm.util;

public class ConstantsR
{
	public static final String sHookIdx = "";
	
	public static final String sNCFileNotChecked = "";
}
