package com.app.gui;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

class FlushAction extends AbstractAction {
    /** target <code>MainFrame</code> */
    MainFrame target;

    /** MainFrame class owner */
    private final MainFrame owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>FlushAction</code>
     *
     * @param owner the owner of <code>FlushAction</code>
     * @param target the target frame
     */
    protected FlushAction(MainFrame owner, MainFrame target) {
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

            if (!owner.connection.isReady()) {
                return;
            }

            // flush session
            owner.session.flush();
        } catch (IOException error) {
            // errors are ignored
        }
    }
}
