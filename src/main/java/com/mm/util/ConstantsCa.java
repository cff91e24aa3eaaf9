package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsCa
{
    public static final String valueA = "";
}
