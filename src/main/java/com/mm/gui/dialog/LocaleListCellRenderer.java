/*
 * List cell renderer that shows a Locale by its display name and renders every other value with
 * the default renderer, turning a non-selected label blue when its text ends with a suffix from
 * decrypt.
 */
package com.mm.gui.dialog;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Used for rendering language specific entries in a ListBox.
 * 
 */
public final class LocaleListCellRenderer extends DefaultListCellRenderer {
    public final Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {

        final int debugFlag = BaseDialog.debugFlag;
        Object valueCopy = value;
        if( debugFlag == 0 ){
        // Values that are not a Locale, including null, take this path and return the default
        // component without reaching the Locale code below.
        if (!(valueCopy instanceof Locale)) {
            final Component rendComp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if( debugFlag == 0 ){

            if (rendComp instanceof JLabel) {
                final JLabel rendCompAsLabel = (JLabel) rendComp;
                // Selected rows keep the selection foreground the default renderer set; only
                // unselected matching labels are recolored.
                if (rendCompAsLabel.getText().endsWith(decrypt(""))) {
                    if (!isSelected) {
                        rendCompAsLabel.setForeground(Color.blue);
                    }
                }
            }
            }
            return rendComp;

        }
        valueCopy = value;
        }
        // getDisplayName uses the default locale's language, so under an English default
        // Locale.FRENCH shows as French.
        final String displayName = ((Locale) valueCopy).getDisplayName();
        // Passing the name string to super makes the label show that text with the usual selection
        // and focus styling.
        return super.getListCellRendererComponent(list, displayName, index, isSelected, cellHasFocus);

    }

    /**
     * XORs each character with a key chosen by its index modulo 5; an empty input returns an empty
     * string.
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
                case 0:key = 'q'^0x00;break;
                case 1:key = 78;break;
                case 2:key = 115;break;
                case 3:key = 99;break;
                default :key = 41;break;
            }
            data[i] ^= key;
        }
        return new String(data);
    }
}
