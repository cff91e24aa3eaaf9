/*
 * Keeps the bottom table's stored column choice in step with its column model. Each add, remove or
 * move stores the headers in their current view order. Adds and removes also redo the renderers
 * and reapply the saved widths, while margin and selection changes are ignored.
 */
package com.app.gui;

import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumnModel;

/**
 *  Stores the column headers of the bottom table of a DualTablePanel in its model
 *  whenever the columns change.
 */
class BottomColumnModelListener implements TableColumnModelListener {
	private final DualTablePanel owner;

	BottomColumnModelListener(DualTablePanel owner) {
		super();
		this.owner = owner;
	}

	public void collectHeaders(TableColumnModelEvent event) {
		// Headers are stored only while BuildFlags.flag is 0; otherwise the loop still runs but
		// nothing is saved.
		int auxFlags = BuildFlags.flag;
		TableColumnModel columnModel = (TableColumnModel) event.getSource();
		Vector headers = new Vector();
		int i = 0;
		for (; i < columnModel.getColumnCount();
			++i) {
			// Each header value must be a String, as the cast requires.
			headers.add((String) columnModel.getColumn(i).getHeaderValue());
		}
		if (auxFlags == 0) {
			DualTablePanel.getBottomModel(owner).saveColumnSelection(headers, DualTablePanel.getBottomModel(owner).getTranslatedColumnNames());
		}
	}

	public void columnAdded(TableColumnModelEvent event) {
		collectHeaders(event);
		owner.configureBottomRenderers();
		DualTablePanel.restoreBottomColumnWidths(owner);
	}

	public void columnMarginChanged(ChangeEvent event) {
	}

	public void columnRemoved(TableColumnModelEvent event) {
		collectHeaders(event);
		owner.configureBottomRenderers();
		DualTablePanel.restoreBottomColumnWidths(owner);
	}

	public void columnSelectionChanged(ListSelectionEvent event) {
	}

	public void columnMoved(TableColumnModelEvent event) {
		collectHeaders(event);
	}

}
