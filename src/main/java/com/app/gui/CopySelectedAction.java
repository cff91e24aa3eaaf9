/*
 * Swing action that copies the SearchPanel's selected rows as text. Each selected view row is
 * mapped to its model row, and the Message there is formatted by StringUtils.formatPacket. The
 * joined text goes both to the system clipboard and to the owner's copyText.
 */
package com.app.gui;

import com.mm.util.Resources;
import com.mm.log.StringUtils;
import com.mm.model.Message;

import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

class CopySelectedAction extends AbstractAction
{
    private final SearchPanel panel;

    protected CopySelectedAction(SearchPanel panel)
    {
        super(Resources.getText(decodeString("")));
        this.panel = panel;
    }
   
    public void actionPerformed(ActionEvent e)
    {
        Vector rows = panel.getModel().getRows();
        
		// With no selection the loop is skipped and an empty string is copied.
		int[] selected = panel.getTable().getSelectedRows();
		StringBuffer selectedPackets = new StringBuffer();
		
		// iterate from first to last row
		for (int row = 0; row < selected.length; row++)
		{

		    // Selected indices are view positions, so toModelRow maps each one before it indexes
		    // the model's rows.
		    Message message = (Message)rows.elementAt(panel.getTable().toModelRow(selected[row]));
		    // Every packet ends with a newline, so two rows A and B give "A\nB\n".
		    selectedPackets.append(StringUtils.formatPacket(message)).append("\n");
        
        } // for		
        
        // set string into clipboard
        StringSelection selection = new StringSelection(new String(selectedPackets));

        panel.getToolkit().getSystemClipboard().setContents(selection, SearchPanel.getClipboardOwner());
        panel.getOwner().copyText(new String(selectedPackets));
    }
	
	// decodes string     
    private static String decodeString(String inString)
    {
     	char[] chars = inString.toCharArray();
      	int keys[] = {0x7e, 0x20, 0x19, 0x1c, 0x4b};
      	      	
      	for (int i = 0; i < chars.length; i++)
      		chars[i] = (char)( chars[i] ^ keys[(i % keys.length)]);
      		     		      	  	
      	return new String(chars);
    }
}
