package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAllTabsAction extends AbstractAction
{
    private final MainPanel panel;

    protected CloseAllTabsAction(MainPanel panel)
    {
        super(Resources.getText(decodeString("")));
        this.panel = panel;
    }
   
    public void actionPerformed(ActionEvent e)
    {   
        if (BuildFlags.debugFlag == 0)
        {
            if (MainPanel.getTabbedPane(panel).getTabCount() == 0)
                return;
        
            MainPanel.getTabbedPane(panel).removeAll();
            MainPanel.getTables(panel).clear(); 
	        MainPanel.getModels(panel).clear();    
	        MainPanel.setSearchActive(panel, false);
        } // if
		panel.refreshTabs();	
		MainPanel.getTabbedPane(panel).updateUI();		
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
