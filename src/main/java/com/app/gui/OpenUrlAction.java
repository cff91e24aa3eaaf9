/*
 * Swing action with an empty label that selects the first tab of its target window and opens the
 * stored URL in that window's browser.
 */
package com.app.gui;

import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;

class OpenUrlAction extends AbstractAction
{
    private final MainWindow target;
    MainWindow owner; // package access

    URL url;

    protected OpenUrlAction(MainWindow target, MainWindow owner, URL url)
    {
        super("");
        this.target = target;
        this.owner = owner;
        this.url = url;
    }

   
    public void actionPerformed(ActionEvent e)
 	{           	
        MainWindow.getTabs(target).setSelectedIndex(0);
        target.browser.openUrl(url);
 	}    

}
