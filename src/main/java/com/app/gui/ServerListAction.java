package com.app.gui;

import com.mm.util.Resources;
import com.mm.gui.dialog.EntryListDialog;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ServerListAction extends AbstractAction
{
    private final MainWindow target;
    MainWindow owner; // package access

    protected ServerListAction(MainWindow target, MainWindow owner)
    {
        super("", Resources.loadIcon(decodeString(""), Resources.getText(decodeString(""))));
        this.target = target;
        this.owner = owner;        
    }
   
    public void actionPerformed(ActionEvent e)
 	{    	
    	owner.showStatus(Resources.getText(decodeString("")));
    	
    	EntryListDialog dialog = new EntryListDialog(owner.getFrame(), Resources.getText(decodeString("")), true);
    	Point windowPosition = owner.getLocationOnScreen();
    	dialog.setLocation(windowPosition.x + 10, windowPosition.y + 100);
    	dialog.showDialog(true);    	
    	
        if (BuildFlags.debugFlag == 0)
        {
	        if (dialog.isAccepted())
	        {
	        	if (dialog.isConfirmed())
	        	{
	        		target.connectTo(dialog.getSelectedEntry());
	        	}
	        } // if
        
	        owner.showStatus(Resources.getText(decodeString("")));
        } // if
 	} 
	
	// decodes string     
    private static String decodeString(String inString)
    {
     	char[] chars = inString.toCharArray();
      	int keys[] = {0x3b, 0x48, 0x6c, 0x77, 0x37};
      	      	
      	for (int i = 0; i < chars.length; i++)
      		chars[i] = (char)( chars[i] ^ keys[(i % keys.length)]);
      		     		      	  	
      	return new String(chars);
    }
}
