/*
 * Forwards every list selection change to the panel's updateSelectionState without reading the
 * event, so it also fires while the selection is still adjusting.
 */
package com.app.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ButtonBarRefreshListener
    implements ListSelectionListener
{

    private final ItemBrowserPanel owner;

    ButtonBarRefreshListener(ItemBrowserPanel panel)
    {
        owner = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        owner.updateSelectionState();
    }
}
