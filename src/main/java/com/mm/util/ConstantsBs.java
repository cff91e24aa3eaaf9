package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsBs
{
    public static final String valueA = "";
    public static final String valueB = "";
    public static final String valueC = "";
}
