package com.app.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  Updates the top selection state of a DualTablePanel when the selection changes.
 */
class ListSelectionRefresher implements ListSelectionListener {
	private final DualTablePanel owner;

	ListSelectionRefresher(DualTablePanel owner) {
		super();
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent event) {
		owner.updateTopSelectionState();
	}

} // ListSelectionRefresher
