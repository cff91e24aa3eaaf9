/*
 * Swing action that brings the core and its stored session back. When BuildFlags.debugFlag is 0
 * and the core is reachable, it asks for confirmation and reconnects at once, refusing while
 * progressState is visible. When the core is unreachable, it starts the core and then polls from a
 * background thread, connecting as soon as the core answers or reporting a status after the last
 * try.
 */
package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class ReconnectAction extends AbstractAction
{
    private final MainWindow target;
    MainWindow owner; // package access

    protected ReconnectAction(MainWindow target, MainWindow owner)
    {
        // The action name is empty and its icon comes from Resources.
        super("",  Resources.loadIcon(decodeString(""), 
                   Resources.getText(decodeString(""))));
        this.target = target;
        this.owner = owner;        
    }
   
    public void actionPerformed(ActionEvent e)
 	{   	
        boolean coreReachable = target.isCoreReachable();
        int loop = 0;
        
        if (BuildFlags.debugFlag == 0)
        {
	        if (coreReachable)
	        {
	            if (target.progressState.isVisible())
	            {
	                JOptionPane.showMessageDialog(this.owner, Resources.getText(decodeString("")));
	                return;
	            }
	                        
	            // Any answer other than YES, including closing the dialog, returns without
	            // reconnecting.
	            int result = JOptionPane.showConfirmDialog(this.owner, Resources.getText(decodeString("")),
	                                          Resources.getText(decodeString("")), JOptionPane.YES_NO_OPTION);
	            
	            if (JOptionPane.YES_OPTION != result)
	                return;
	            
	            target.connectToStoredSession();
	            owner.showStatus(Resources.getText(decodeString("")));
	            return;
	        } // if
        
	        // If the core fails to start there is nothing to poll, so no thread is launched.
	        boolean started = target.startCore();
	    	if (!started)
	    		return;
        }
        else if (coreReachable)
            loop = 1; // an active connection counts as the first try
        
        // wait for the session off the event thread, at most three tries one second apart
        final int first = loop;
        // The count starts at first, so a first of 0 allows three checks, about three seconds in
        // all, and a first of 1 allows two.
        new Thread(new Runnable() {
            public void run()
            {
                for (int loop = first; loop < 3; loop++)
                {
                	if (target.isCoreReachable())
                	{
                        target.connectToStoredSession();
                	    owner.showStatus(Resources.getText(decodeString("")));
                        return;
                	} // if
                	
                	try { Thread.sleep(1000);} 
                	catch (InterruptedException e1) {}
                } // for
                
                // This line is reached only after every try found the core unreachable.
                target.showStatus(Resources.formatMessage(decodeString(""), decodeString("")));
            }
        }).start();
 	}   
	
	// decodes string     
    private static String decodeString(String inString)
    {
     	char[] chars = inString.toCharArray();
      	int keys[] = {0x0f, 0x6e, 0x7c, 0x12, 0x6f};
      	      	
      	for (int i = 0; i < chars.length; i++)
      		chars[i] = (char)( chars[i] ^ keys[(i % keys.length)]);
      		     		      	  	
      	return new String(chars);
    }
}
