package com.mm.gui.widgets.lists;

import java.util.List;

import javax.swing.AbstractListModel;

public class ListAdapterModel extends AbstractListModel {

	public static int refCount;
	/** List items */
	private List items;

	/**
	 * Constructor
	 * 
	 * @param items list of elements
	 */
	public ListAdapterModel(final List items) {
		this.items = items;
	}

	/**
	 * Fires list change event and updates list view
	 */
	public final void fireChanged() {
		fireContentsChanged(this, 0, getSize() - 1);
	}

	/**
	 * Returns specific element at specified index
	 * 
	 * @param index item index
	 * @return item
	 */
	public final Object getElementAt(final int index) {
		return items.get(index);
	}

	/**
	 * Gets the size of this elements collection
	 * 
	 * @return collection size
	 */
	public final int getSize() {
		return items.size();
	}
}
