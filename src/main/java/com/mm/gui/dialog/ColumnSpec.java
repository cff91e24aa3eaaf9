/*
 * Holds a name plus height, depth and width values as private fields.
 */
package com.mm.gui.dialog;

public class ColumnSpec
{
    private String name;
    private int height;
    private int depth;
    private int width;
}
