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

	public void onSelected(boolean flag) {
		HelpPanel.getBackButton(owner).setEnabled(flag);
		HelpPanel.getForwardButton(owner).setEnabled(flag);
		HelpPanel.getForwardButton(owner).updateUI();
	}

	public void onDeselected(boolean flag) {
		HelpPanel.getHomeButton(owner).setEnabled(flag);
		HelpPanel.getReloadButton(owner).setEnabled(flag);
		HelpPanel.getReloadButton(owner).updateUI();
	}

} // NavigationButtonsListener
