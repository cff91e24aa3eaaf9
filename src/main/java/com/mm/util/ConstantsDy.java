package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsDy
{
    public static final String valueA = "";
}
