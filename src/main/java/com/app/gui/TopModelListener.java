package com.app.gui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 *  Updates the top selection state of a DualTablePanel when the table model changes.
 */
class TopModelListener implements TableModelListener {
	private final DualTablePanel owner;

	TopModelListener(DualTablePanel owner) {
		super();
		this.owner = owner;
	}

	public void tableChanged(TableModelEvent event) {
		owner.updateTopSelectionState();
	}

} // TopModelListener
