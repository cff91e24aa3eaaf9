package com.app.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextTabAction extends AbstractAction {
    /** class owner */
    private final MainWindow owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>NextTabAction</code>
     *
     * @param owner the owner of <code>NextTabAction</code>
     */
    NextTabAction(MainWindow owner) {
        this.owner = owner;
    }

    // Methods ****************************************************************

    /**
     * Gets next tab
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
        MainWindow.goToNextTab(owner);
    }
}
