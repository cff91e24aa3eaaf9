/*
 * Runnable that scrolls the console so the end of the document is visible, converting the last
 * offset to a view rectangle. A BadLocationException is swallowed and no scroll happens.
 */
package com.mm.gui.layout2;

import javax.swing.text.BadLocationException;

class ScrollToEndTask implements Runnable {
    private final ConsolePane owner;
    
    ScrollToEndTask(final ConsolePane owner) {
        this.owner = owner;
    }
    
    public void run() {
        try {
            ConsolePane.scrollRectViaSuperCopy(this.owner, this.owner.modelToView(ConsolePane.documentOf(this.owner).getLength()));
        }
        catch (BadLocationException ex) {}
    }
}
