/*
 * Change listener that asks the search panel to refresh its state on any change event, without
 * inspecting the event.
 */
package com.app.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PanelChangeListener
    implements ChangeListener
{

    private final SearchPanel owner;

    PanelChangeListener(SearchPanel panel)
    {
        owner = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        owner.refreshState();
    }
}
