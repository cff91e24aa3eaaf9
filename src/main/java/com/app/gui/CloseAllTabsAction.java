/*
 * Swing action that closes every tab of a SearchPanel. When BuildFlags.debugFlag is 0, it removes
 * all tabs, clears the panel's table and model lists and turns off its search-active flag. In
 * every case it then refreshes the tabs and repaints the pane.
 */
package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAllTabsAction extends AbstractAction
{
    private final SearchPanel panel;

    protected CloseAllTabsAction(SearchPanel panel)
    {
        super(Resources.getText(decodeString("")));
        this.panel = panel;
    }
   
    public void actionPerformed(ActionEvent e)
    {   
        if (BuildFlags.debugFlag == 0)
        {
            // With no tabs open there is nothing to clear or refresh, so the action returns here.
            if (SearchPanel.getTabbedPane(panel).getTabCount() == 0)
                return;
        
            SearchPanel.getTabbedPane(panel).removeAll();
            // Tables and models are emptied along with the tabs so that the three lists stay
            // index-aligned.
            SearchPanel.getTables(panel).clear(); 
	        SearchPanel.getModels(panel).clear();    
	        SearchPanel.setSearchActive(panel, false);
        } // if
		panel.refreshTabs();	
		SearchPanel.getTabbedPane(panel).updateUI();		
    }
	
	// decodes string     
    private static String decodeString(String inString)
    {
     	char[] chars = inString.toCharArray();
      	int keys[] = {0x5d, 0x3a, 0x9, 0x4d, 0x78};
      	      	
      	for (int i = 0; i < chars.length; i++)
      		chars[i] = (char)( chars[i] ^ keys[(i % keys.length)]);
      		     		      	  	
      	return new String(chars);
    }
}
