/*
 * A Runnable that, when run, fires the owning field's ChangeNotifier so its listeners see a
 * change.
 */
package com.mm.gui.field;

/**
 * fires the field's change notification.
 */
class RefreshTask implements Runnable {
	private final BaseNumberField owner;
	
	RefreshTask( BaseNumberField owner) {
		this.owner = owner;
	}
	
	public void run() {	
		BaseNumberField.getNotifier(owner).fireStateChanged();
	}
}
