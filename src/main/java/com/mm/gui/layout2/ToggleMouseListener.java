/*
 * Mouse listener that, outside debug mode, flips a StatusBar's active state on each click by
 * reading the current value and passing its inverse to setActive.
 */
package com.mm.gui.layout2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ToggleMouseListener extends MouseAdapter {
    private final StatusBar owner;

    ToggleMouseListener(StatusBar statusBar) {
        owner = statusBar;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        boolean active = StatusBar.isActiveOf(owner);
        owner.setActive(!ConsolePane.debugMode ? !active : active);
    }
}
