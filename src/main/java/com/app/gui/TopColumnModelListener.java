/*
 * Keeps the saved column choice of a DualTablePanel's top table in step with its column model.
 * Every add, remove or move reads the header values in their current order. Adds and removes also
 * reconfigure the top renderers and restore the column widths. Margin and selection changes are
 * ignored.
 */
package com.app.gui;

import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumnModel;

/**
 *  Stores the column headers of the top table of a DualTablePanel in its model
 *  whenever the columns change.
 */
class TopColumnModelListener implements TableColumnModelListener {
	private final DualTablePanel owner;

	TopColumnModelListener(DualTablePanel owner) {
		super();
		this.owner = owner;
	}

	public void collectHeaders(TableColumnModelEvent event) {
		// Headers are always collected, but they are saved to the top model only when
		// BuildFlags.flag is 0.
		int auxFlags = BuildFlags.flag;
		// The event source must be a TableColumnModel.
		TableColumnModel columnModel = (TableColumnModel) event.getSource();
		Vector headers = new Vector();
		for (int i = 0; i < columnModel.getColumnCount(); ++i) {
			// Each header value must be a String; any other type throws ClassCastException.
			headers.add((String) columnModel.getColumn(i).getHeaderValue());
		}
		if (auxFlags == 0) {
			// Saves the new header order together with the model's translated column names.
			DualTablePanel.getTopModel(owner).saveColumnSelection(headers, DualTablePanel.getTopModel(owner).getTranslatedColumnNames());
		}
	}

	public void columnAdded(TableColumnModelEvent event) {
		collectHeaders(event);
		owner.configureTopRenderers();
		DualTablePanel.restoreTopColumnWidths(owner);
	}

	public void columnMarginChanged(ChangeEvent event) {
	}

	public void columnRemoved(TableColumnModelEvent event) {
		collectHeaders(event);
		owner.configureTopRenderers();
		DualTablePanel.restoreTopColumnWidths(owner);
	}

	public void columnSelectionChanged(ListSelectionEvent event) {
	}

	public void columnMoved(TableColumnModelEvent event) {
		collectHeaders(event);
	}

} // TopColumnModelListener
