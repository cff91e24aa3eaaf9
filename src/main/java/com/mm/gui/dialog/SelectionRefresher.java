/*
 * List selection listener that asks its EntryListDialog to recompute button states on every
 * selection change, including intermediate adjusting events.
 */
package com.mm.gui.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionRefresher implements ListSelectionListener
{
    private final EntryListDialog owner;
    
    SelectionRefresher(final EntryListDialog inst) {
        super();
        this.owner = inst;
    }
    
    @Override
    public void valueChanged(final ListSelectionEvent e) {
        this.owner.updateButtonStates();
    }
}
