/*
 * Gathers a set of public string constants in one holder class that is never instantiated for its
 * own state. Each is a compile-time constant, so the compiler copies its value into every
 * referencing class, and after a value changes those classes must be recompiled to see it.
 */
package com.mm.util;

public class ConstantsL
{
	public static final String sRun        = "";
	
	public static final String sTest	   = "";
	
	public static final String sHarness    = "";
	
	public static final String	sNC	   = "";
	
	public static final String sPkg	   = "";
	
	public static final String	sDT	   = "";
	
	public static final String	sProfile   = "";
	
	public static final String	sComponent = "";
	
	public static final String	sScript    = "";
	
	public static final String	sUnderscore = "";
	
	public static final String	sDotSeperator = "";
	
	public static final String sSlashSeperator = "";
	
	public static final String sPrefix = "";
	
	public static final String sSuffix = "";
	
	public static final String sExtension = "";
	
	public static final String sValue = "";

}
