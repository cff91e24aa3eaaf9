package com.app.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  Updates the bottom selection state of a DualTablePanel when the selection changes.
 */
class BottomSelectionListener implements ListSelectionListener {
	private final DualTablePanel owner;

	BottomSelectionListener(DualTablePanel owner) {
		super();
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent event) {
		owner.updateBottomSelectionState();
	}

}
