/*
 * ChangeListener that ties the enabled state of the CredentialsDialog's password field and second
 * field to the dialog's check box.
 */
package com.mm.gui.dialog;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class EnableToggleListener implements ChangeListener
{
    private final CredentialsDialog owner;

    EnableToggleListener ( CredentialsDialog parent ){
        owner = parent;

    }
    public void stateChanged(final ChangeEvent event)
    {
        final int debugFlag = BaseDialog.debugFlag;
        if( debugFlag == 0 ){

        // A selected box enables both fields and returns early; an unselected box falls through
        // and both fields are disabled.
        if (CredentialsDialog.getCheckBox(owner).isSelected()) {
            CredentialsDialog.getPasswordField(owner).setEnabled(true);
            CredentialsDialog.getSecondField(owner).setEnabled(true);
            return;
        }
        CredentialsDialog.getPasswordField(owner).setEnabled(false);
        }
        CredentialsDialog.getSecondField(owner).setEnabled(false);
    }
}
