package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsCc
{
    public static final String valueA = "";
}
