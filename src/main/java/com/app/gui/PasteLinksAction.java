/*
 * Swing action that hands the system clipboard's text to the target window's handlePastedText and
 * then shows a status message through the owner window. A paste is tried only while the target has
 * a session or BuildFlags.debugFlag is nonzero; with debugFlag zero an empty clipboard ends the
 * action before any status is shown.
 */
package com.app.gui;

import com.mm.util.Resources;
import com.mm.log.Log;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

class PasteLinksAction extends AbstractAction
{
    private final MainWindow target;
    MainWindow owner; // package access

    protected PasteLinksAction(MainWindow target, MainWindow owner)
    {
        super("",  Resources.loadIcon(decodeString(""), Resources.getText(decodeString(""))));
        this.target = target;
        this.owner = owner;
    }
   
    public void actionPerformed(ActionEvent e)
 	{   
        // without a connection only the status is shown
        if (BuildFlags.debugFlag != 0 || target.session != null)
        {
            Toolkit toolkit = target.getToolkit();
            Clipboard clipboard = toolkit.getSystemClipboard();
            
            if (BuildFlags.debugFlag == 0)
                if (clipboard.getContents(MainWindow.clipboardRequestor()) == null)
                    return;
            
            try
            {
                Transferable contents = clipboard.getContents(MainWindow.clipboardRequestor());
                // Text content arrives as a String under stringFlavor; non-text content throws
                // UnsupportedFlavorException, which is skipped, and an IOException is logged.
                String text = (String) contents.getTransferData(DataFlavor.stringFlavor);
                    
                target.handlePastedText(text);
            }
            catch (UnsupportedFlavorException ex)
            {
            }
            catch (IOException ex)
            {
                Log.reportException(ex);
            }   
        }
        
        // Also reached when there is no session, so the status shows even though nothing was
        // pasted.
        owner.showStatus(Resources.getText(decodeString("")));	      
 	}    
	
	// decodes string     
    private static String decodeString(String inString)
    {
     	// Each character is XORed with keys[i % 5], e.g. index 7 uses keys[2]; applying the method
     	// twice returns the input.
     	char[] chars = inString.toCharArray();
      	int keys[] = {0x67, 0x05, 0x7d, 0x3b, 0x20};
      	      	
      	for (int i = 0; i < chars.length; i++)
      		chars[i] = (char)( chars[i] ^ keys[(i % keys.length)]);
      		     		      	  	
      	return new String(chars);
    }
}
