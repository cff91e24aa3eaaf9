package com.app.gui;

import com.mm.gui.layout2.ToggleListener;

/**
 *  Enables or disables the buttons of a HelpPanel on toggle events.
 */

class NavigationButtonsListener implements ToggleListener {
	private final HelpPanel owner;

	NavigationButtonsListener(HelpPanel owner) {
		super();
		this.owner = owner;
	}

	public void onSelected(boolean canGoBack) {
		HelpPanel.getBackButton(owner).setEnabled(canGoBack);
		HelpPanel.getBackButton(owner).updateUI();
	}

	public void onDeselected(boolean canGoForward) {
		HelpPanel.getForwardButton(owner).setEnabled(canGoForward);
		HelpPanel.getForwardButton(owner).updateUI();
	}

} // NavigationButtonsListener
