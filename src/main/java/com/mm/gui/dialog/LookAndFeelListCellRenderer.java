/*
 * List cell renderer that labels each LookAndFeel entry with its getName, a space, and a Resources
 * text looked up by a key from decrypt.
 */
package com.mm.gui.dialog;

import com.mm.util.Resources;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.LookAndFeel;

public final  class LookAndFeelListCellRenderer extends DefaultListCellRenderer {

    public final Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {

        // Every list value must be a LookAndFeel: another type throws ClassCastException here, and
        // null throws NullPointerException at getName.
        final LookAndFeel valueAsLAF = (LookAndFeel) value;
        return super.getListCellRendererComponent(list, valueAsLAF.getName() + " " + Resources.getText(decrypt("")), index, isSelected, cellHasFocus);
    }

    /**
     * XORs each character with a key chosen by its index modulo 5, so applying it twice returns
     * the input.
     */
    private static String decrypt(final String str)
    {
        final char[] data = str.toCharArray();
        final int len = data.length;
        for(int i = 0;i < len;i++ )
        {
            char key = 0;
            switch( i%5 )
            {
                case 0:key = 10;break;
                case 1:key = 82;break;
                case 2:key = 117;break;
                case 3:key = 48;break;
                default :key = 88;break;
            }
            data[i] ^= key;
        }
        return new String(data);
    }
}
