/*
 * Holds two public string constants; being compile-time constants, their values are copied into
 * each class that reads them.
 */
package com.mm.util;

public class ConstantsH
{
	public static final String sFind = "";
	
	public static final String sPkgRoleMissing = "";
	
}
