/*
 * Holds a single global integer flag in a public static field.
 */
package com.mm.log;

public class LogControl
{
    public static int flag;
}
