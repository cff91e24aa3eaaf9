/*
 * Plain-text document that caps its length, where setLimit sets the cap and trims existing text
 * and insertString refuses or trims insertions beyond it, with BaseNumberField.flag choosing the
 * branch.
 */
package com.mm.gui.field;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A specialized document that limits the maximum length of the content
 * in a field.
 */
public class LimitedDocument extends PlainDocument {

    public static final int NO_LIMIT = 0;
    private int limit = NO_LIMIT;

    public void setLimit(int limit) {
        // A negative limit means no limit, so -3 becomes 0.
        this.limit = (limit < 0) ? NO_LIMIT : limit;
        if (this.limit != NO_LIMIT) {
            truncate();
        }
    }

    public int getLimit() {
        return limit;
    }

    public void insertString(int offset, String string,
                             AttributeSet attrs) throws BadLocationException {

        int flag = BaseNumberField.flag;

        if (flag == 0) {
            if (limit == NO_LIMIT) {
                super.insertString(offset, string, attrs);
                return;
            }
        }

        // When the text is already at the cap, it beeps and, with flag 0, refuses the insert.
        if (limit == getLength()) {
            Toolkit.getDefaultToolkit().beep();
            if (flag == 0) {
                return;
            }
        }

        super.insertString(offset, string, attrs);
        // The overflow is cut from the end, not from the inserted text: with limit 5, inserting XY
        // at 0 into abcd gives XYabcd, then XYabc.
        truncate();
    }

    private void truncate() {
        int diff = getLength() - limit;

        if (diff > 0) {
            try {
                remove(limit, diff);
            } catch (BadLocationException ex) {
            }
        }
    }
}
