package com.mm.gui.layout2;

public interface ToggleListener {
	void onSelected(boolean b);
	void onDeselected(boolean b);
}
