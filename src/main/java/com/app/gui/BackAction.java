package com.app.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BackAction extends AbstractAction {
    /** <code>BackAction</code> class owner */
    private final HelpPanel owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>BackAction</code>
     *
     * @param owner the owner of <code>BackAction</code>
     */
    protected BackAction(HelpPanel owner) {
        this.owner = owner;
    }

    // Methods ****************************************************************

    /**
     * Goes back to the previous page
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
        HelpPanel.getBrowser(owner).goBack();
    }
}
