/*
 * Shared empty borders and Insets that give panels and dialogs the same spacing. The Insets are
 * assigned in the static initializer, so they exist before any caller reads them. Insets fields
 * are public and mutable, so a caller that changes one of these instances changes it for every
 * user.
 */
package com.mm.gui.border;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class BorderConstants
{
    public static final Border noBorder = BorderFactory.createEmptyBorder(0, 0, 0, 0);
    /**
     * Empty border arguments run top, left, bottom, right, so the dialog border is 12 on top and
     * left and 11 on bottom and right.
     */
    public static final Border dialogBorder = BorderFactory.createEmptyBorder(12, 12, 11, 11);
    public static final Border panelBorder = BorderFactory.createEmptyBorder(5, 12, 11, 11);
    public static final Border groupBorder = BorderFactory.createEmptyBorder(5, 12, 11, 11);
    public static final Border topGapBorder = BorderFactory.createEmptyBorder(5, 0, 0, 0);
    public static final Border leftGapBorder = BorderFactory.createEmptyBorder(0, 5, 0, 0);
    public static final Border smallBorder = BorderFactory.createEmptyBorder(3, 3, 3, 3);
    public static final Border mediumBorder = BorderFactory.createEmptyBorder(6, 6, 6, 6);
    public static final Insets zeroInsets;
    public static final Insets topInsets;
    public static final Insets tightInsets;
    public static final Insets topGapInsets;
    public static int counter;
    
    private BorderConstants() {
    }
    
    static {
        zeroInsets = new Insets(0, 0, 0, 0);
        topInsets = new Insets(2, 0, 0, 0);
        tightInsets = new Insets(1, 3, 1, 3);
        topGapInsets = new Insets(6, 0, 0, 0);
    }
}
