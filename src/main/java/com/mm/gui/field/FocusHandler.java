package com.mm.gui.field;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * schedules a field refresh whenever the field gains or loses focus.
 */
class FocusHandler extends FocusAdapter {
	private final BaseNumberField owner;
	
	FocusHandler( BaseNumberField owner) {
		this.owner = owner;
	}
	
	public void focusLost( FocusEvent e) {
		owner.scheduleRefresh();
	}
	
	public void focusGained( FocusEvent e) {
		owner.scheduleRefresh();
	}
}
