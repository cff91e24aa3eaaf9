package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsBz
{
    public static final String valueA = "";
}
