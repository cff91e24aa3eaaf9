package com.mm.gui.field;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * passes every document change on to the field.
 */
class DocumentHandler implements DocumentListener {
	private final BaseNumberField owner;
	
	private DocumentHandler( BaseNumberField owner) {
		this.owner = owner;
	}

  public void changedUpdate(DocumentEvent e) {	
	BaseNumberField.handleTextChange(owner);
  }
  
  public void insertUpdate(DocumentEvent e) {	
	BaseNumberField.handleTextChange(owner);
  }
  
  public void removeUpdate(DocumentEvent e) {	
	BaseNumberField.handleTextChange(owner);
  }

  // package-visible entry point; the second argument is ignored
  DocumentHandler( BaseNumberField owner, KeyHandler keyHandler) {
	this(owner);
  }
}
