package com.mm.model;

import java.util.Vector;

class EntryList {

	private Vector items;

	private boolean flag;

	private final RecordTableModel owner;

	public EntryList(RecordTableModel recordtablemodel) {
		owner = recordtablemodel;
		flag = false;
	}

	public EntryList(RecordTableModel recordtablemodel, Vector vector) {
		owner = recordtablemodel;
		items = vector;
		flag = false;
	}

	public EntryList(RecordTableModel recordtablemodel, Vector vector,
			boolean flag) {
		owner = recordtablemodel;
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
