/*
 * Swing action that reconnects the target window, clears its progress state and reports the result
 * in the target's status line, asking a yes/no question first when a settings property has a set
 * value. With BuildFlags.debugFlag zero it returns at once unless the progress display is visible,
 * and the owner window parents the dialog and shows an early status.
 */
package com.app.gui;

import com.mm.util.Resources;
import com.mm.log.Settings;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class ResetConnectionAction extends AbstractAction
{
    private final MainWindow target;
    MainWindow owner; // package access

    protected ResetConnectionAction(MainWindow target, MainWindow owner)
    {
        super("",  Resources.loadIcon(decodeString(""), Resources.getText(decodeString(""))));
        this.target = target;
        this.owner = owner;        
    }
   
    public void actionPerformed(ActionEvent e)
 	{           	
        boolean reload = target.progressState.isVisible();
        
        if (BuildFlags.debugFlag == 0)
        {
	        if (!reload)
	            return;
	        
	        owner.showStatus(Resources.getText(decodeString("")));
        } // if
		          
        boolean confirm = Settings.getProperty(decodeString(""), decodeString("")).equals(decodeString(""));
        
        // without the confirm setting the reset runs without asking
        int result = (BuildFlags.debugFlag != 0 && reload) ? JOptionPane.NO_OPTION : JOptionPane.YES_OPTION;
        // result and expected are compared rather than result alone: normal builds expect YES, so
        // no dialog or a Yes reconnects, while closing the dialog returns CLOSED_OPTION and counts
        // as a cancel. When debugFlag is nonzero both come from the flags, e.g. reload true and
        // confirm false give NO against YES, so no reconnect.
        int expected = (BuildFlags.debugFlag != 0 && confirm) ? JOptionPane.NO_OPTION : JOptionPane.YES_OPTION;
        
        if (BuildFlags.debugFlag == 0)
	        if (confirm)
	            result = JOptionPane.showConfirmDialog(owner, Resources.getText(decodeString("")),
	                                                 Resources.getText(decodeString("")), JOptionPane.YES_NO_OPTION);
	                
	    if (expected == result)
	    {
	        target.reconnect();
	        target.progressState.update(false, "", 0);
	        target.showStatus(Resources.getText(decodeString("")));
	        
	        if (BuildFlags.debugFlag == 0) 
	            return;
	    } 
	    
	    
	    // reset canceled
        target.showStatus(Resources.getText(decodeString("")));
 	} 
	
	// decodes string     
    private static String decodeString(String inString)
    {
     	char[] chars = inString.toCharArray();
      	int keys[] = {0x0b, 0x70, 0x1b, 0x3f, 0x19};
      	      	
      	for (int i = 0; i < chars.length; i++)
      		chars[i] = (char)( chars[i] ^ keys[(i % keys.length)]);
      		     		      	  	
      	return new String(chars);
    }
}
