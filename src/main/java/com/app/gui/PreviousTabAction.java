package com.app.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreviousTabAction extends AbstractAction {
    /** class owner */
    private final MainWindow owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>PreviousTabAction</code>
     *
     * @param owner the owner of <code>PreviousTabAction</code>
     */
    PreviousTabAction(MainWindow owner) {
        this.owner = owner;
    }

    // Methods ****************************************************************

    /**
     * Gets previous tab
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
        MainWindow.goToPreviousTab(owner);
    }
}
