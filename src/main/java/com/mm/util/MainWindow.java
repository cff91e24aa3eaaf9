/*
 * Holds a single public string constant, first, and nothing else.
 */
package com.mm.util;

public class MainWindow {
    public static final String first = "";
}
