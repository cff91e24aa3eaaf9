/*
 * Declares two public string constants that the compiler inlines into every class referencing
 * them.
 */
package com.mm.util;

public class ConstantsI
{
	public static final String sAcceptableTranIndicators = "";

	public static final String sTermProperty = "";
}
