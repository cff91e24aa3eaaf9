package com.app.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 *  Forwards mouse drags on the bottom table of a DualTablePanel.
 */
class BottomColumnDragHandler implements MouseMotionListener {
	private final DualTablePanel owner;

	BottomColumnDragHandler(DualTablePanel owner) {
		super();
		this.owner = owner;
	}

	public void mouseDragged(MouseEvent e) {
		DualTablePanel.onBottomColumnDrag(owner);
	}

	public void mouseMoved(MouseEvent e) {
	}

} // BottomColumnDragHandler
