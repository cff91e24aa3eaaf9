package com.app.gui;

import com.mm.gui.layout2.HistoryListener;

/**
 *  Enables or disables the back and forward buttons of a HelpPanel when its history changes.
 */

class NavigationButtonsListener implements HistoryListener {
	private final HelpPanel owner;

	NavigationButtonsListener(HelpPanel owner) {
		super();
		this.owner = owner;
	}

	public void canGoBackChanged(boolean canGoBack) {
		HelpPanel.getBackButton(owner).setEnabled(canGoBack);
		HelpPanel.getBackButton(owner).updateUI();
	}

	public void canGoForwardChanged(boolean canGoForward) {
		HelpPanel.getForwardButton(owner).setEnabled(canGoForward);
		HelpPanel.getForwardButton(owner).updateUI();
	}

} // NavigationButtonsListener
