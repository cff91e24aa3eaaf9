package com.mm.gui.field;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * schedules a field refresh when an action is performed.
 */
class ActionHandler implements ActionListener {
	private final BaseNumberField owner;
	
	ActionHandler( BaseNumberField owner) {
		this.owner = owner;
	}
	
	public void actionPerformed( ActionEvent e) {
		owner.scheduleRefresh();
	}
}
