/*
 * Groups the application's text constants as public static final fields, so callers refer to them
 * by name. Being compile-time constants, they are copied into the classes that use them when those
 * classes are compiled.
 */
package com.mm.util;

/**
 * Text constants.
 */
public class AppStrings {

    public static final String title = "";
    public static final String subtitle = "";
    public static final String heading = "";
    public static final String caption = "";
    public static final String label = "";
    public static final String hint = "";
    public static final String tooltip = "";
    public static final String prompt = "";
    public static final String status = "";
    public static final String footer = "";
    public static final String confirm = "";
    public static final String cancel = "";
    public static final String help = "";
    public static final String close = "";

}
