/*
 * Holds a title and an ordered list of ColumnSpec items, appended with addItem and read back by
 * position.
 */
package com.mm.gui.dialog;

import java.util.Vector;

public class ColumnGroup
{
    private String title;
    private Vector items = new Vector();
    
    public String getTitle() {
        return this.title;
    }
    
    public void setTitle(final String title) {
        this.title = title;
    }
    
    public ColumnSpec getItem(final int index) {
        // An index outside 0 to size minus one throws ArrayIndexOutOfBoundsException.
        return (ColumnSpec)this.items.elementAt(index);
    }
    
    public void addItem(final ColumnSpec spec) {
        this.items.add(spec);
    }
}
