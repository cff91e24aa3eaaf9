package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsBi
{
    public static final String valueA = "";
    public static final String valueB = "";
    public static final String valueC = "";
    public static final String valueD = "";
    public static final String valueE = "";
    public static final String valueF = "";
    public static final String valueG = "";
    public static final String valueH = "";
    public static final String valueI = "";
    public static final String valueJ = "";
    public static final String valueK = "";
    public static final String valueL = "";
    public static final String valueM = "";
    public static final String valueN = "";
    public static final String valueO = "";
}
