package com.mm.gui.forms;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.UIManager;

import com.mm.model.Range;

/**
 * draws a list of ranges as a segmented bar. The first element of the list
 * holds the total size (its height); each further element is a range from
 * its width to its height, coloured by its depth.
 */
public class ListRendererBase extends JComponent {

    /** the palette: the empty bar, ranges below and at the high limit. */
    public static Color[] colors = { Color.lightGray, Color.orange, new Color(0, 150, 0) };

    private Vector items = new Vector();
    private boolean selected;

    public ListRendererBase() {
        setOpaque(true);
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    protected void paintComponent(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        g.setColor(selected ? UIManager.getColor("Table.selectionBackground") : getBackground());
        g.fillRect(0, 0, w, h);
        w -= 4;
        h -= 4;
        new Tile(this, 0, 2, 2, w, h).draw(g);
        if (items.isEmpty()) {
            return;
        }
        long total = ((Range) items.elementAt(0)).getEnd();
        if (total <= 0) {
            return;
        }
        for (int i = 1; i < items.size(); i++) {
            Range range = (Range) items.elementAt(i);
            int x = (int) (range.getStart() * w / total);
            int end = (int) (range.getEnd() * w / total);
            int color = range.getState() >= Range.LIMIT_HIGH ? 2 : 1;
            new Tile(this, color, 2 + x, 2, Math.max(1, end - x), h).draw(g);
        }
    }
}
