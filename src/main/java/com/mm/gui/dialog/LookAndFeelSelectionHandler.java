/*
 * Calls refreshAll on the theme settings panel once a look-and-feel list selection settles.
 */
package com.mm.gui.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class LookAndFeelSelectionHandler implements ListSelectionListener {
    public final ThemeSettingsPanel owner;

    public LookAndFeelSelectionHandler (final ThemeSettingsPanel owner) {
        this.owner = owner;
    }


    @Override
    public final void valueChanged (ListSelectionEvent e) {
        // Skips events fired while the selection is still changing, so refreshAll runs once per
        // settled change.
        if (e.getValueIsAdjusting ())
            return;

        this.owner.refreshAll ();

    }
}
