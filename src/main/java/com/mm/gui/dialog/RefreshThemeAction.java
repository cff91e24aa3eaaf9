/*
 * Action that records the owning PreferencesDialog's tab selection, then reapplies the current
 * look and feel to the dialog's whole component tree.
 */
package com.mm.gui.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

class RefreshThemeAction extends AbstractAction
{
    JDialog dialog;
    private final PreferencesDialog owner;
    
    protected RefreshThemeAction(final PreferencesDialog owner, final JDialog dialog) {
        super("");
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent ev) {
        this.owner.tabs.saveSelected();
        // updateComponentTreeUI reinstalls the UI delegates for the dialog and all its children,
        // so a new look and feel shows without reopening the dialog.
        SwingUtilities.updateComponentTreeUI(this.dialog);
    }
}
