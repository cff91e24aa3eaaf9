/*
 * Button listener that forwards a click to the Cancellable registered on a ProgressPanel; outside
 * debug mode it does nothing when no listener is registered.
 */
package com.mm.gui.layout2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener {
    private final ProgressPanel owner;

    CancelAction(ProgressPanel panel) {
        owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        Cancellable listener = ProgressPanel.listenerOf(owner);
        if(!ConsolePane.debugMode) {
            if(listener == null)
                return;
            listener = ProgressPanel.listenerOf(owner);
        }
        listener.cancel();
    }
}
