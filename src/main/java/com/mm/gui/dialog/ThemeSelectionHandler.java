/*
 * Calls reapplyIfCustom on the theme settings panel once a theme list selection stops changing.
 */
package com.mm.gui.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class ThemeSelectionHandler implements ListSelectionListener
{
    public final ThemeSettingsPanel panel;
    
    public ThemeSelectionHandler(final ThemeSettingsPanel panel) {
        super();
        this.panel = panel;
    }
    
    @Override
    public final void valueChanged(final ListSelectionEvent e) {
        // Adjusting events are ignored, so dragging across the list triggers one call.
        if (e.getValueIsAdjusting()) {
            return;
        }
        this.panel.reapplyIfCustom();
    }
}
