package com.app.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 *  Forwards mouse drags on the top table of a DualTablePanel.
 */
class TopColumnDragHandler implements MouseMotionListener {
	private final DualTablePanel owner;

	TopColumnDragHandler(DualTablePanel owner) {
		super();
		this.owner = owner;
	}

	public void mouseDragged(MouseEvent e) {
		DualTablePanel.onTopColumnDrag(owner);
	}

	public void mouseMoved(MouseEvent e) {
	}

} // TopColumnDragHandler
