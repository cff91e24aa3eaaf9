/*
 * Runnable that scrolls the console to the start of the last child of a given element, such as the
 * last line under the root. The child count is read when the task runs, not when it is created, so
 * lines added in between are included.
 */
package com.mm.gui.layout2;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

class ScrollToLineTask implements Runnable {
    private final Element line;
    private final ConsolePane owner;
    
    ScrollToLineTask(final ConsolePane owner, final Element line) {
        this.owner = owner;
        this.line = line;
    }
    
    public void run() {
        try {
            ConsolePane.scrollRectViaSuper(this.owner, this.owner.modelToView(this.line.getElement(this.line.getElementCount() - 1).getStartOffset()));
        }
        catch (BadLocationException ex) {}
    }
}
