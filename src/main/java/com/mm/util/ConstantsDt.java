package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsDt
{
    public static final String valueA = "";
}
