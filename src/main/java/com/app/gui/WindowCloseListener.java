/*
 * Window listener that answers every closing request by calling saveAndExit on its MainWindow.
 */
package com.app.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter
{
	private final MainWindow owner;
	
	WindowCloseListener (MainWindow mainWindow)
	{
		this.owner = mainWindow;
	}

	public void 
	windowClosing (WindowEvent we)
	{
		owner.saveAndExit();
	}
}
