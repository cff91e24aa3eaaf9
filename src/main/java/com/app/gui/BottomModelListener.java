package com.app.gui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 *  Updates the bottom selection state of a DualTablePanel when the table model changes.
 */
class BottomModelListener implements TableModelListener {
	private final DualTablePanel owner;

	BottomModelListener(DualTablePanel owner) {
		super();
		this.owner = owner;
	}

	public void tableChanged(TableModelEvent event) {
		owner.updateBottomSelectionState();
	}

} // BottomModelListener
