package com.app.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  Updates the bottom selection state of a DualTablePanel when the selection changes.
 */
class SelectionNotifier implements ListSelectionListener {
	private final DualTablePanel owner;

	SelectionNotifier(DualTablePanel owner) {
		super();
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent event) {
		owner.updateBottomSelectionState();
	}

}
