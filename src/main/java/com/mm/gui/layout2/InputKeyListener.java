/*
 * Routes key events from the console pane into its InputDocument. Printable characters are typed
 * and the view is scrolled later; Enter submits the line, Backspace deletes a character and Escape
 * clears the input. Every event is consumed so the text component's default key handling does not
 * act on it.
 */
package com.mm.gui.layout2;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class InputKeyListener implements KeyListener {
    private final ConsolePane owner;

    InputKeyListener(ConsolePane pane) {
        owner = pane;
    }

    public void keyTyped(KeyEvent event) {
        // Enter and Backspace also arrive here as control characters, so they are filtered out and
        // handled in keyPressed instead.
        if(!Character.isISOControl(event.getKeyChar())) {
            ConsolePane.documentOf(owner).typeChar(event.getKeyChar());
            ConsolePane.scrollToEndLater(owner);
        }
        event.consume();
    }

    public void keyPressed(KeyEvent event) {
    	boolean debug = ConsolePane.debugMode;
        KeyEvent keyEvent = event;
        if(!debug) {
            if(Character.isISOControl(event.getKeyChar())) {
                switch(event.getKeyCode()) {
                    // The key codes for Enter, Backspace and Escape equal these character codes:
                    // 10, 8 and 27.
                    case '\n':
                        ConsolePane.submitLine(owner);
                        break;
                    case '\b':
                        ConsolePane.documentOf(owner).backspace();
                        ConsolePane.scrollToEndLater(owner);
                        break;
                    case '\u001b':
                        ConsolePane.documentOf(owner).clearInput();
                        ConsolePane.scrollToEnd(owner);
                        break;
                }
            }
            keyEvent = event;
        }

        keyEvent.consume();
    }

    public void keyReleased(KeyEvent event) {
        event.consume();
    }
}
