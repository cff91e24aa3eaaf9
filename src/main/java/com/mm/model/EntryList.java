/*
 * Pairs a vector of items with a pending flag for the RecordTableModel given at construction. The
 * vector is stored as passed, not copied, so changes made through getItems reach every holder of
 * it. pending is false unless the three-argument constructor or setPending sets it.
 */
package com.mm.model;

import java.util.Vector;

class EntryList {

	private Vector items;

	private boolean pending;

	private final RecordTableModel owner;

	public EntryList(RecordTableModel owner) {
		this.owner = owner;
		pending = false;
	}

	public EntryList(RecordTableModel owner, Vector vector) {
		this.owner = owner;
		items = vector;
		pending = false;
	}

	public EntryList(RecordTableModel owner, Vector vector,
			boolean pending) {
		this.owner = owner;
		items = vector;
		this.pending = pending;
	}

	public Vector getItems() {
		return items;
	}

	public void setItems(Vector vector) {
		items = vector;
	}

	public boolean isPending() {
		return pending;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}
}
