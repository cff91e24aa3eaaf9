/*
 * Shows the underscore cursor in the console document while the pane has focus and removes it when
 * focus leaves; setCursorVisible ignores repeated values, so duplicate focus events change
 * nothing.
 */
package com.mm.gui.layout2;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusCursorListener implements FocusListener {
    private final ConsolePane owner;

    FocusCursorListener(ConsolePane pane) {
        owner = pane;
    }

    public void focusGained(FocusEvent event) {
        ConsolePane.documentOf(owner).setCursorVisible(true);
    }

    public void focusLost(FocusEvent event) {
        ConsolePane.documentOf(owner).setCursorVisible(false);
    }
}
