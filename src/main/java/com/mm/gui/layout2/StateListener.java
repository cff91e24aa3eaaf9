/*
 * Callback given the new value of a boolean state.
 */
package com.mm.gui.layout2;

public interface StateListener {
    void onStateChanged(boolean state);
}
