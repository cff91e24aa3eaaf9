/*
 * Mouse motion listener that calls the panel's handleDrag on each drag event and ignores mouse
 * moves made without a button held.
 */
package com.app.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class TableDragListener
    implements MouseMotionListener
{

    private final ColumnTablePanel owner;

    TableDragListener(ColumnTablePanel panel)
    {
        owner = panel;
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
        owner.handleDrag();
    }

    @Override
    public void mouseMoved(MouseEvent e)
    {
    }
}
