/*
 * A table cell renderer made of a transparent panel with a raised bevel that holds a text label
 * beside an icon label. One instance serves every cell: getTableCellRendererComponent only sets
 * the text and returns the panel itself, so an icon set through setIcon appears in each cell it
 * renders. The public static tracked flag is shared with other renderers, which read it on each
 * call.
 */
package com.mm.gui.cellrenderer;

import com.mm.util.StringFieldCollector;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class IconLabelRenderer
        extends JPanel
        implements TableCellRenderer {

    private Icon icon;
    /**
     * One border object is shared by all instances.
     */
    private static final Border BORDER = new BevelBorder(BevelBorder.RAISED);
    /**
     * The other cell renderers read this on each call, and this constructor reads it too; when it
     * is true at construction, StringFieldCollector.instanceCount is incremented.
     */
    public static boolean tracked = false;
    private JLabel textLabel;
    private JLabel iconLabel;

    public IconLabelRenderer() {
        super();
        boolean track = tracked;

        setOpaque(false);
        setBorder(BORDER);

        // One row with as many columns as children, so the two labels split the width equally in
        // the order they were added.
        setLayout(new GridLayout(1, 0, 0, 0));

        textLabel = new JLabel();
        textLabel.setVerticalTextPosition(JLabel.CENTER);
        textLabel.setHorizontalTextPosition(JLabel.LEFT);
        textLabel.setOpaque(false);
        // GridLayout places children by the order they were added, so the text label comes first
        // regardless of the constraint string.
        add(textLabel, decode(""));

        iconLabel = new JLabel("");
        iconLabel.setOpaque(false);
        add(iconLabel, decode(""));

        if (track) {
            StringFieldCollector.instanceCount++;
        }
    }

    public void setIcon(Icon icon) {
        // The icon persists across cells because rendering never resets it.
        iconLabel.setIcon(icon);
    }

    public Component getTableCellRendererComponent(
            JTable tbl, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {

        // Null renders as empty text and any other value uses toString; selection and focus are
        // ignored, so selected rows look the same.
        textLabel.setText(value == null ? "" : value.toString());
        return this;
    }

    /**
     * XORs each character with a fixed key that repeats every five characters.
     */
    private static String decode(String input) {
        final char[] text = input.toCharArray();
        final int len = text.length;

        for (int i = 0; i < len; i++) {
            int bitmask;

            switch (i % 5) {

                case 0:
                    bitmask = 0x0f;
                    break; // 15 ASCII SI

                case 1:
                    bitmask = 0x0d;
                    break; // 13 ASCII CR

                case 2:
                    bitmask = 0x4b;
                    break; // 75 ASCII K

                case 3:
                    bitmask = 0x1f;
                    break; // 31 ASCII US

                default:
                    bitmask = 0x69;
                    break; // 105 ASCII i
            }

            text[i] = (char) (text[i] ^ bitmask);
        }

        return new String(text);
    }
}
