/*
 * Calls the panel's updateButtonState on every list selection change so the buttons follow the
 * current selection; the event's contents, including its adjusting flag, are not examined.
 */
package com.app.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ButtonBarSelectionListener
    implements ListSelectionListener
{

    private final ItemBrowserPanel owner;

    ButtonBarSelectionListener(ItemBrowserPanel panel)
    {
        owner = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        owner.updateButtonState();
    }
}
