package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsBb
{
    public static final String valueA = "";
}
