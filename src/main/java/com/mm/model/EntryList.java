package com.mm.model;

import java.util.Vector;

class EntryList {

	private Vector items;

	private boolean flag;

	private final RecordTableModel owner;

	public EntryList(RecordTableModel owner) {
		this.owner = owner;
		flag = false;
	}

	public EntryList(RecordTableModel owner, Vector vector) {
		this.owner = owner;
		items = vector;
		flag = false;
	}

	public EntryList(RecordTableModel owner, Vector vector,
			boolean flag) {
		this.owner = owner;
		items = vector;
		this.flag = flag;
	}

	public Vector getItems() {
		return items;
	}

	public void setItems(Vector vector) {
		items = vector;
	}

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
