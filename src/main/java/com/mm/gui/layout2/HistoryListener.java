/*
 * Callback told when going back or going forward becomes possible or impossible.
 */
package com.mm.gui.layout2;

public interface HistoryListener {
	void canGoBackChanged(boolean canGoBack);
	void canGoForwardChanged(boolean canGoForward);
}
