/*
 * Swing action that keeps only the selected tab of a SearchPanel. Tabs, tables and models live in
 * parallel lists, so each removal hits all three at the same index. Tabs after the selection are
 * removed first, then those before it, and the panel is refreshed and repainted last.
 */
package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseOtherTabsAction extends AbstractAction
{
    private final SearchPanel panel;

    protected CloseOtherTabsAction(SearchPanel panel)
    {
        super(Resources.getText(decodeString("")));
        this.panel = panel;
    }
   
    public void actionPerformed(ActionEvent e)
    {           	
    	if (BuildFlags.debugFlag == 0)
        	if (SearchPanel.getTabbedPane(panel).getTabCount() == 0)
            	return;
        
        int selectedIndex = SearchPanel.getTabbedPane(panel).getSelectedIndex();
        
        int lastTab = SearchPanel.getTabbedPane(panel).getTabCount();
        // This is the highest tab index, where the backward removal loop begins.
        int startIndex = lastTab - 1;
        
        if (BuildFlags.debugFlag == 0)
	        if (SearchPanel.isSearchActive(panel))
	        	if (BuildFlags.debugFlag == 0 && selectedIndex != (lastTab - 1))
	        		SearchPanel.setSearchActive(panel, false);
	    
	    // remove the tabs after the selected one
	    if (BuildFlags.debugFlag == 0)
			for (int i = startIndex; i > selectedIndex; i--)
			{
				// Removing from the end leaves selectedIndex pointing at the same tab; with 5 tabs
				// and index 2 selected, indices 4 and 3 are removed here.
				SearchPanel.getTabbedPane(panel).remove(i);		
				SearchPanel.getTables(panel).remove(i);	
				SearchPanel.getModels(panel).remove(i);	
			} // for
	    
	    // remove the tabs before the selected one
	    if (BuildFlags.debugFlag == 0)
			for (int i = 0; i < selectedIndex; i++)
			{
				// Each removal at index 0 shifts the remaining tabs left, so removing index 0
				// selectedIndex times drops every earlier tab; in the example, two passes leave
				// the kept tab at index 0.
				SearchPanel.getTabbedPane(panel).remove(0);		
				SearchPanel.getTables(panel).remove(0);
				SearchPanel.getModels(panel).remove(0);
			} // for			
		
		panel.refreshTabs();	
		SearchPanel.getTabbedPane(panel).updateUI();         
    }
	
	// decodes string     
    private static String decodeString(String inString)
    {
     	char[] chars = inString.toCharArray();
      	int keys[] = {0x3a, 0x57, 0x5d, 0x3e, 0x57};
      	      	
      	for (int i = 0; i < chars.length; i++)
      		chars[i] = (char)( chars[i] ^ keys[(i % keys.length)]);
      		     		      	  	
      	return new String(chars);
    }
}
