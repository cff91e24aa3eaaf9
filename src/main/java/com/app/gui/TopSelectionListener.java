package com.app.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  Updates the top selection state of a DualTablePanel when the selection changes.
 */
class TopSelectionListener implements ListSelectionListener {
	private final DualTablePanel owner;

	TopSelectionListener(DualTablePanel owner) {
		super();
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent event) {
		owner.updateTopSelectionState();
	}

} // TopSelectionListener
