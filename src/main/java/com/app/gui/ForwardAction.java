package com.app.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ForwardAction extends AbstractAction {
    /** <code>ForwardAction</code> class owner */
    private final HelpPanel owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>ForwardAction</code>
     *
     * @param owner the owner of <code>ForwardAction</code>
     */
    protected ForwardAction(HelpPanel owner) {
        this.owner = owner;
    }

    // Methods ****************************************************************

    /**
     * Goes forward to the next page
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
        HelpPanel.getBrowser(owner).goForward();
    }
}
