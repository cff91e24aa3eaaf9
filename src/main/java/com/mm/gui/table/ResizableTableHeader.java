package com.mm.gui.table;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * a table header that allows resizing and reordering of columns
 * only while the header itself is enabled.
 */
class ResizableTableHeader extends JTableHeader {
	private final SortableTable owner;
	
	public ResizableTableHeader ( SortableTable owner, TableColumnModel cm) {
		super(cm);
		this.owner = owner;
	}	
	
  /**
   * returns true if the header can be resized.
   */
  public boolean getResizingAllowed() {
	boolean resizingAllowed = isEnabled();
	resizingAllowed = ((resizingAllowed) ? super.getResizingAllowed() : false);
	
	return resizingAllowed;
  }
  
  /**
   * returns true if the header can be reordered.
   */
  public boolean getReorderingAllowed() {
	boolean reorderingAllowed = isEnabled();
	reorderingAllowed = ((reorderingAllowed) ? super.getReorderingAllowed() : false);
	
	return reorderingAllowed;
  } 

}
