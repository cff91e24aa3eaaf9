package com.app.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExitAction extends AbstractAction {
    /** target <code>MainWindow</code> */
    MainWindow target;

    /** MainWindow class owner */
    private final MainWindow owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>ExitAction</code>
     *
     * @param owner the owner of <code>ExitAction</code>
     * @param target the target frame
     */
    protected ExitAction(MainWindow owner, MainWindow target) {
        super("");

        this.owner = owner;

        this.target = target;
    }

    // Methods ****************************************************************

    /**
     * Runs the owner's save and exit routines
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
        owner.saveAndSync();
        owner.exit();
    }
}
