package com.app.gui;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/**
 *  Clipboard owner that ignores the loss of ownership.
 */
class NullClipboardOwner implements ClipboardOwner {
	public void lostOwnership(Clipboard clipboard,
	Transferable contents) {
	}

}
