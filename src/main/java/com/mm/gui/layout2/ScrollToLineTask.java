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
            final ConsolePane owner = this.owner;
            ConsolePane.scrollRectViaSuper(owner, owner.modelToView(this.line.getElement(this.line.getElementCount() - 1).getStartOffset()));
        }
        catch (BadLocationException ex) {}
    }
}
