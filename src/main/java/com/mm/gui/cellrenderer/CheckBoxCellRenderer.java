/*
 * Renders a table cell as a newly created JCheckBox whose checked state comes from the cell value
 * and from the shared IconLabelRenderer.tracked flag. String values are compared with text
 * produced by the private decode helper, which XORs each character with a key that repeats every
 * five positions.
 */
package com.mm.gui.cellrenderer;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class CheckBoxCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int col) {

        // The flag is read once into a local, so every branch in this call sees the same value.
        boolean track = IconLabelRenderer.tracked;
        // This call runs for its effect on the inherited label, and its result is discarded
        // because a separate check box is returned.
        super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, col);

        // A new box is made on each call, so no state carries over between cells, and it starts
        // unchecked.
        AbstractButton box = new JCheckBox("");

        boolean stringValue = value instanceof String;
        // With tracked false, any value that is not a String, including null, gets an unchecked
        // box.
        if (!track) {
            if (!stringValue) {
                return box;
            }
        }

        if (!track) {
            // The value is compared with the decoded text, and a match gives an unchecked box
            // below.
            stringValue = (((String) value).equals(decode("")));
        }

        if (!track) {
            if (stringValue) {
                box.setSelected(false);
                if (!track) {
                    return box;
                }
            }
        }

        if (!track) {
            stringValue = (((String) value).equals(decode("")));
        }

        // The box is checked only when stringValue is still true at this point; with tracked true,
        // that means any String value.
        if (stringValue) {
            box.setSelected(true);
        }

        return box;
    }

    /**
     * XORs each character with a fixed key that repeats every five characters.
     */
    private static String decode(String input) {
        char[] text = input.toCharArray();
        int len = text.length;

        for (int i = 0; i < len; i++) {
            int bitmask;

            // The key position is the index modulo 5, so character 7 uses the case 2 key because 7
            // % 5 = 2.
            switch (i % 5) {

                case 0:
                    bitmask = 0x20;
                    break; // 32 ASCII space

                case 1:
                    bitmask = 0x5a;
                    break; // 90 ASCII Z

                case 2:
                    bitmask = 0x02;
                    break; // 2 ASCII STX

                case 3:
                    bitmask = 0x47;
                    break; // 71 ASCII G

                default:
                    bitmask = 0x5a;
                    break; // 90 ASCII Z
            }

            // XOR with the same key undoes itself, so passing the result through decode again
            // restores the input.
            text[i] = (char) (text[i] ^ bitmask);
        }

        return new String(text);
    }

}
