package com.mm.gui.field;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * on the first typed key after a pending state, clears the pending
 * flag and passes it on to the field's editing state.
 */
class KeyHandler extends KeyAdapter {
	private final BaseNumberField owner;
	
	KeyHandler( BaseNumberField owner) {
		this.owner = owner;
	}
	
	public void keyTyped( KeyEvent ke) {
		if (!owner.pending) return;
			
			owner.pending = false;
			owner.setEditing(owner.pending); 
	}
}
