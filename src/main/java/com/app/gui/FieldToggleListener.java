package com.app.gui;

import com.mm.gui.layout2.HistoryListener;

/**
 *  Enables or disables the buttons of a HelpPanel on toggle events.
 */

class FieldToggleListener implements HistoryListener {
	private final HelpPanel owner;

	FieldToggleListener(HelpPanel owner) {
		super();
		this.owner = owner;
	}

	public void canGoBackChanged(boolean flag) {
		HelpPanel.getBackButton(owner).setEnabled(flag);
		HelpPanel.getForwardButton(owner).setEnabled(flag);
		HelpPanel.getForwardButton(owner).updateUI();
	}

	public void canGoForwardChanged(boolean flag) {
		HelpPanel.getHomeButton(owner).setEnabled(flag);
		HelpPanel.getReloadButton(owner).setEnabled(flag);
		HelpPanel.getReloadButton(owner).updateUI();
	}

} // FieldToggleListener
