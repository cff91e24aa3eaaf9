package com.mm.util;

/**
 * This class consists exclusively of String constants.
 */
public class ConstantsE
{
    public static final String valueA = "";
}
