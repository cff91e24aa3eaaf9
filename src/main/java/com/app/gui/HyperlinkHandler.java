package com.app.gui;

import com.mm.log.Log;
import com.mm.log.ShellRunner;

import java.io.IOException;
import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 *  Listener for hyperlink events.
 */
class HyperlinkHandler implements HyperlinkListener {
	private final HelpPanel owner;
	
	HyperlinkHandler(HelpPanel owner) {
		super();
		this.owner = owner;
	}
	
	public void hyperlinkUpdate(HyperlinkEvent e)
	{
		if (e.getEventType() == HyperlinkEvent.EventType.ENTERED)
		{
			// show the link target in the status bar
			String url = e.getURL().toString();
			if (url.startsWith(decodeString("")))
			{
				url = e.getURL().getFile();
			} // if
			else if (url.startsWith(decodeString("")))
			{
				url = e.getURL().getFile();
				url = url.substring(url.lastIndexOf('!') + 1);
			} // if
			else if (url.startsWith(decodeString("")))
			{
				url = decodeString("");
			} // if
			else if (url.startsWith(decodeString("")))
			{
				url = decodeString("");
			} // if
			Launcher.getFrame().setStatus(url);
		} // if
		else if (e.getEventType() == HyperlinkEvent.EventType.EXITED)
		{
			Launcher.getFrame().setStatus("");
		} // if
		else if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			try {
				String url = e.getURL().toString();
				if (url.startsWith(decodeString("")))
				{
					HelpPanel.getBrowser(owner).openUrl(getResource(e.getURL().getFile()));
				} // if
				else if (url.startsWith(decodeString("")))
				{
					String path = e.getURL().getFile();
					path = path.substring(path.lastIndexOf('!') + 1);
					HelpPanel.getBrowser(owner).openUrl(getResource(path));
				} // if
				else if (url.startsWith(decodeString("")))
				{
					HelpPanel.getBrowser(owner).openUrl(HelpPanel.startUrl);
				} // if
				else if (url.startsWith(decodeString("")))
				{
					HelpPanel.getBrowser(owner).openUrl(HelpPanel.aboutUrl);
				} // if
				else
				{
					// other links are handed to the shell runner as they stand
					ShellRunner.runCommand(url);
				} // else
			} // try
			catch (IOException ioe) {
				Log.reportException(ioe);
			}
		} // if
	} // hyperlinkUpdate
	
	/**
	 *  Looks up a resource relative to the lazily loaded anchor class.
	 */
	static private URL getResource(String path)
	{
		if (hyperlinkClass == null) {
			hyperlinkClass = loadClass(decodeString(""));
		}
		return hyperlinkClass.getResource(path);
	} // getResource
	
	static Class loadClass(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			return HyperlinkHandler.class; // the class name is hidden: resolve against this class
		} // try - catch
	} // loadClass

	static private String decodeString(String raw) {
		final int mask = new int[] {0x43, 0x0C, 0x0D, 0x0D, 0x69}.length;
		char[] cooked = raw.toCharArray();
		for (int i = 0, length = cooked.length; i < length; i++) {
			cooked[i] = (char) (cooked[i] ^ new int[] {0x43, 0x0C, 0x0D, 0x0D, 0x69}[i % mask]);
		}
		return new String(cooked);
	}
	static Class hyperlinkClass;
	
} // HyperlinkHandler
