package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsCg
{
    public static final String valueA = "";
    public static final String valueB = "";
}
