package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsBk
{
    public static final String valueA = "";
}
