/*
 * Saves only the selected options tab, then makes every component in the dialog reload its UI
 * delegate for the current look and feel.
 */
package com.mm.gui.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

class RefreshUiAction extends AbstractAction
{
    JDialog dialog;
    private final OptionsDialog owner;
    
    protected RefreshUiAction(final OptionsDialog owner, final JDialog dialog) {
        super("");
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent ev) {
        this.owner.tabs.saveSelected();
        // Without this step, the already built components would keep the previous look.
        SwingUtilities.updateComponentTreeUI(this.dialog);
    }
}
