package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsDz
{
    public static final String valueA = "";
    public static final String valueB = "";
    public static final String valueC = "";
    public static final String valueD = "";
    public static final String valueE = "";
    public static final String valueF = "";
}
