package com.mm.gui.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

class ClosePreferencesAction extends AbstractAction
{
    JDialog dialog;
    private final PreferencesDialog owner;
    
    protected ClosePreferencesAction(final PreferencesDialog frame, final JDialog _dialog) {
        super("");
        this.owner = frame;
        this.dialog = _dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent ev) {
        this.owner.tabs.saveAll();
        this.dialog.setVisible(false);
    }
}
