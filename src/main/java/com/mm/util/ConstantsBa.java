package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsBa
{
    public static final String valueA = "";
}
