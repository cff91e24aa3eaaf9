package com.app.gui;

import com.mm.log.Log;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

class FlushAction extends AbstractAction {
    /** target <code>MainWindow</code> */
    MainWindow target;

    /** MainWindow class owner */
    private final MainWindow owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>FlushAction</code>
     *
     * @param owner the owner of <code>FlushAction</code>
     * @param target the target frame
     */
    protected FlushAction(MainWindow owner, MainWindow target) {
        super("");

        this.owner = owner;

        this.target = target;
    }

    // Methods ****************************************************************

    /**
     * Flushes the current session
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
        try {
            if (owner.session == null) {
                return;
            }

            if (!owner.progressState.isVisible()) {
                return;
            }

            // flush session
            owner.session.flush();
        } catch (IOException error) {
            Log.reportException(error);
        }
    }
}
