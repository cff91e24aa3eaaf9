package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsC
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
    public static final String valueP = "";
    public static final String valueQ = "";
    public static final String valueR = "";
    public static final String valueS = "";
    public static final String valueT = "";
    public static final String valueU = "";
    public static final String valueV = "";
    public static final String valueW = "";
    public static final String valueX = "";
    public static final String valueY = "";
    public static final String valueZ = "";
    public static final String valueUpperA = "";
    public static final String valueUpperB = "";
    public static final String valueUpperC = "";
    public static final String valueUpperD = "";
    public static final String valueUpperE = "";
    public static final String valueUpperF = "";
    public static final String valueUpperG = "";
    public static final String valueUpperH = "";
    public static final String valueUpperI = "";
}
