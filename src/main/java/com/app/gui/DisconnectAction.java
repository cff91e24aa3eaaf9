/*
 * Swing action with an empty label that saves and syncs its target window, then stops the core
 * through a static MainWindow call.
 */
package com.app.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisconnectAction extends AbstractAction
{
    private final MainWindow target;
    MainWindow owner; // package access

    protected DisconnectAction(MainWindow target, MainWindow owner)
    {
        super("");
        this.target = target;
        this.owner = owner;
    }
   
    public void actionPerformed(ActionEvent e)
 	{        
        target.saveAndSync();
        MainWindow.stopCore();
 	}  
}
