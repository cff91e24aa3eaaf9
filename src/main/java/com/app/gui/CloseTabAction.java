/*
 * Swing action that closes the selected tab of a SearchPanel. It removes the same index from the
 * tabbed pane and from the panel's table and model lists so they stay aligned, then refreshes and
 * repaints.
 */
package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseTabAction extends AbstractAction
{
    private final SearchPanel panel;

    protected CloseTabAction(SearchPanel panel)
    {
        super(Resources.getText(decodeString("")));
        this.panel = panel;
    }
   
    public void actionPerformed(ActionEvent e)
    {       	
        if (BuildFlags.debugFlag == 0)
            if (SearchPanel.getTabbedPane(panel).getTabCount() == 0)
                return;
        
        int removeIndex = SearchPanel.getTabbedPane(panel).getSelectedIndex();

        if (BuildFlags.debugFlag == 0)
        {
            // The search-active flag is cleared only when the tab being closed is the last one;
            // with 4 tabs, that is index 3.
            if (SearchPanel.isSearchActive(panel) && (BuildFlags.debugFlag == 0 && removeIndex == (SearchPanel.getTabbedPane(panel).getTabCount() - 1)))
                SearchPanel.setSearchActive(panel, false);
    		
    		SearchPanel.getTabbedPane(panel).remove(removeIndex);		
    		SearchPanel.getTables(panel).remove(removeIndex);
    		SearchPanel.getModels(panel).remove(removeIndex);
    				
    		// The refresh runs only after a removal, while the repaint below runs in every case.
    		panel.refreshTabs();
        } // if	
		
		SearchPanel.getTabbedPane(panel).updateUI();		
    }
	
	// decodes string     
    private static String decodeString(String inString)
    {
     	char[] chars = inString.toCharArray();
      	int keys[] = {0x46, 0x57, 0x6b, 0x6a, 0x76};
      	      	
      	for (int i = 0; i < chars.length; i++)
      		chars[i] = (char)( chars[i] ^ keys[(i % keys.length)]);
      		     		      	  	
      	return new String(chars);
    }
}
