/*
 * Declares one public string constant, inlined at compile time into classes that read it.
 */
package com.mm.util;

public class ConstantsJ
{
	public static final String sColumnRefName = "";
}
