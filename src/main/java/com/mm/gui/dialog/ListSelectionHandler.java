package com.mm.gui.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class ListSelectionHandler implements ListSelectionListener {
    public final ThemeSettingsPanel owner;

    public ListSelectionHandler (final ThemeSettingsPanel owner) {
        this.owner = owner;
    }


    @Override
    public final void valueChanged (ListSelectionEvent e) {
        if (e.getValueIsAdjusting ())
            return;

        this.owner.refreshAll ();

    }
}
