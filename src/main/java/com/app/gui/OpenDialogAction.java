/*
 * Menu action that adds an entry to an ItemBrowserPanel, either a directory picked in a file
 * chooser or text typed into an input dialog. Which path runs depends on the static
 * OptionPanel.flag and on the main window's connection state.
 */
package com.app.gui;

import com.mm.log.Settings;
import com.mm.util.Resources;
import com.mm.gui.dialog.TextInputDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

class OpenDialogAction extends AbstractAction
{
	private final ItemBrowserPanel owner;

	protected OpenDialogAction (ItemBrowserPanel owner)
	{
		super(Resources.getText( decode( ""
		)));
		this.owner = owner;
	}

	public void actionPerformed (ActionEvent e)
	{
		int type = OptionPanel.flag;
		boolean allowed = owner.getMainWindow().getConnectionState().isBusy();
		// With flag zero, a busy connection opens the directory chooser and returns after it,
		// cancel included; otherwise the dialog is shown only if the connection state is visible.
		// Under any other flag the chooser is skipped and the busy result alone gates the dialog.
		if (type == 0)
		{
			if (allowed)
			{
				JFileChooser chooser = new JFileChooser();
				chooser.setDialogTitle (Resources.getText( decode( ""
				)));
				chooser.setFileSelectionMode (JFileChooser.DIRECTORIES_ONLY);
				// Show it.
				if (chooser.showOpenDialog (null) != JFileChooser.APPROVE_OPTION)
					return;
				String fileName = chooser.getSelectedFile().getAbsolutePath();
				// A chosen directory is appended with true, while typed text below is appended
				// with false.
				owner.appendItem (fileName, true);
				if (type == 0)
					return;
			}
			allowed = owner.getMainWindow().getConnectionState().isVisible();
		}
			if (allowed)
			{
			TextInputDialog dialog = new TextInputDialog 
				(owner.getMainWindow().getFrame(),
				Resources.getText( decode( ""
				)  )
				+ decode( "" )
				+ Launcher.getFrame().getConnectionState().getLabel(),
				true);
			// Show it.
			dialog.pack();
			Settings.centerOnParent (dialog);
			dialog.setResizable (false);
			dialog.setVisible (true);
			// A declined dialog ends the action only under flag zero, and an empty result is never
			// appended.
			if (type == 0 && !dialog.isAccepted())
				return;
			String result = dialog.getResult();
			if (result.length() > 0)
				{
				owner.appendItem (result, false);
				}
			}
	}
	
	private static String decode (String text)
	{
		char[] chars = text.toCharArray ();
		int m = chars.length;
		for (int j = 0; j < m; j++)
		{
			char old = chars [j];
			int  key;
			switch (j % 5)
			{
				case 0: key = 0x44; break;
				case 1: key = 0x6; break;
				case 2: key = 0x4D; break;
				case 3: key = 0x74; break;
				default: key = 0x30; break;
			}
			chars [j] = (char)(old ^ key);
		}
		return new String (chars); 
	}	
}
