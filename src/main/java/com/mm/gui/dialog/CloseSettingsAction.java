/*
 * Closes the options dialog after all tabs save their values. Hiding with setVisible(false) keeps
 * the dialog for later reuse.
 */
package com.mm.gui.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

class CloseSettingsAction extends AbstractAction
{
    JDialog dialog;
    private final OptionsDialog owner;
    
    protected CloseSettingsAction(final OptionsDialog owner, final JDialog dialog) {
        super("");
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent ev) {
        // Saving runs before hiding the dialog.
        this.owner.tabs.saveAll();
        this.dialog.setVisible(false);
    }
}
