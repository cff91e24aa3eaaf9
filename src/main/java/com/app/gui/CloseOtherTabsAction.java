package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseOtherTabsAction extends AbstractAction
{
    private final MainPanel panel;

    protected CloseOtherTabsAction(MainPanel panel)
    {
        super(Resources.getText(decodeString("")));
        this.panel = panel;
    }
   
    public void actionPerformed(ActionEvent e)
    {           	
    	if (BuildFlags.debugFlag == 0)
        	if (MainPanel.getTabbedPane(panel).getTabCount() == 0)
            	return;
        
        int selectedIndex = MainPanel.getTabbedPane(panel).getSelectedIndex();
        
        int lastTab = MainPanel.getTabbedPane(panel).getTabCount();
        int startIndex = lastTab - 1;
        
        if (BuildFlags.debugFlag == 0)
	        if (MainPanel.isSearchActive(panel))
	        	if (BuildFlags.debugFlag == 0 && selectedIndex != (lastTab - 1))
	        		MainPanel.setSearchActive(panel, false);
	    
	    // remove the tabs after the selected one
	    if (BuildFlags.debugFlag == 0)
			for (int i = startIndex; i > selectedIndex; i--)
			{
				MainPanel.getTabbedPane(panel).remove(i);		
				MainPanel.getTables(panel).remove(i);	
				MainPanel.getModels(panel).remove(i);	
			} // for
	    
	    // remove the tabs before the selected one
	    if (BuildFlags.debugFlag == 0)
			for (int i = 0; i < selectedIndex; i++)
			{
				MainPanel.getTabbedPane(panel).remove(0);		
				MainPanel.getTables(panel).remove(0);
				MainPanel.getModels(panel).remove(0);
			} // for			
		
		panel.refreshTabs();	
		MainPanel.getTabbedPane(panel).updateUI();         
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
