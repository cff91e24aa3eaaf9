/*
 * Opens the login dialog for a main window and creates it on first use. The dialog is stored
 * through MainWindow's static accessors under target, while owner is its parent and the anchor of
 * its position. Later activations reuse the stored dialog and its place.
 */
package com.app.gui;

import com.mm.util.Resources;
import com.mm.gui.dialog.LoginDialog;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowLoginDialogAction extends AbstractAction
{
    private final MainWindow target;
    MainWindow owner; // package access

    protected ShowLoginDialogAction(MainWindow target, MainWindow owner)
    {
        super("");

        this.target = target;
        this.owner = owner;
    }
   
    public void actionPerformed(ActionEvent e)
 	{               		
        // create popup only on first activate
    			
	        if (MainWindow.getLoginDialog(target) == null)
	        {
	            // The title comes from Resources, using the key returned by decodeString.
	            MainWindow.setLoginDialog(target, new LoginDialog(owner, Resources.getText(decodeString("")), false));
	            Point location = owner.getLocationOnScreen();
	            // Placed 10 pixels right of and below owner's top-left corner; owner must be
	            // showing on screen for getLocationOnScreen to succeed.
	            MainWindow.getLoginDialog(target).setLocation(location.x + 10, location.y + 10);
	        } // if            	

        MainWindow.getLoginDialog(target).showDialog(true);    
 	}  
	
	// decodes string     
    private static String decodeString(String inString)
    {
     	// Each char is XORed with keys[i % 5]; for example, index 6 uses keys[1], 0x0f.
     	char[] chars = inString.toCharArray();
      	int keys[] = {0x4c, 0x0f, 0x41, 0x1a, 0x05};
      	      	
      	for (int i = 0; i < chars.length; i++)
      		chars[i] = (char)( chars[i] ^ keys[(i % keys.length)]);
      		     		      	  	
      	return new String(chars);
    }
}
