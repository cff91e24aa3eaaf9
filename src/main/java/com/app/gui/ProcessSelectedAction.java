/*
 * Swing action that acts on each selected row of a SearchPanel through the owner's client. While
 * the connection-state component is visible, a row shown in the default model is removed by its
 * digest, and a row from any other model is sent as its formatted packet; otherwise the owner
 * shows a message. An IOException from the client is logged and the loop moves on to the next row.
 */
package com.app.gui;

import com.mm.util.Resources;
import com.mm.log.Log;
import com.mm.log.StringUtils;
import com.mm.model.Message;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.AbstractAction;

class ProcessSelectedAction extends AbstractAction
{
    private final SearchPanel panel;

    protected ProcessSelectedAction(SearchPanel panel)
    {
        super(Resources.getText(decodeString("")));
        this.panel = panel;
    }
   
    public void actionPerformed(ActionEvent e)
    {
        // When debugFlag is 0, a panel without a model does nothing.
        if (BuildFlags.debugFlag == 0)
            if (panel.getModel() == null)
                return;
        
        Vector rows = panel.getModel().getRows();
   		
		int[] selected = panel.getTable().getSelectedRows();
		
		// iterate from first to last row
		for (int row = 0; row < selected.length || (BuildFlags.debugFlag != 0 && row == 0); row++)
		{

		    // The view index is mapped to the model index before the row is fetched.
		    Message message = (Message)rows.elementAt(panel.getTable().toModelRow(selected[row]));
		        
		    try
			{
				if (BuildFlags.debugFlag != 0)
					panel.getOwner().showMessage(Resources.getText(decodeString("")));
				else if (panel.getOwner().getConnectionState().isVisible())
			    {
					if (!panel.getOwner().getConnectionState().isVisible())
						panel.getOwner().showMessage(Resources.getText(decodeString("")));
			    	else if (panel.getModel() == panel.getDefaultModel()) // remove single row
			    	    panel.getOwner().getClient().removeByDigest(message.getDigest());  	
    			    else // remove all rows matching text
    			    	panel.getOwner().getClient().send(StringUtils.formatPacket(message));
		        } // if
				else
					panel.getOwner().showMessage(Resources.getText(decodeString("")));
			}
			catch (IOException ex)
			{
				// Logging the exception instead of rethrowing it keeps one failed row from
				// stopping the rest.
				Log.reportException(ex);
			} // try
		} // for
    }
	
	// decodes string     
    private static String decodeString(String inString)
    {
     	char[] chars = inString.toCharArray();
      	int keys[] = {0x25, 0x65, 0x7a, 0x13, 0x64};
      	      	
      	for (int i = 0; i < chars.length; i++)
      		chars[i] = (char)( chars[i] ^ keys[(i % keys.length)]);
      		     		      	  	
      	return new String(chars);
    }
}
