package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsCb
{
    public static final String valueA = "";
}
