/*
 * Styled document that holds a console. Its text is program output, then a prompt, then the line
 * being typed, then an optional underscore cursor. outputEnd marks where output stops,
 * promptLength covers the prompt plus any newline inserted before it, and inputBuffer mirrors the
 * typed text, so typing goes in at outputEnd + promptLength + inputBuffer length. The public
 * insertString and remove overrides do nothing, so every change goes through super from the
 * synchronized methods. append trims the oldest lines past maxLines and calls ensureLineBreak to
 * keep output and prompt on separate lines.
 */
package com.mm.gui.layout2;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.StyleContext;

public class InputDocument extends DefaultStyledDocument
{
    private String prompt;
    /**
     * Offset just past the last output character. Text before it is output, and clear, append and
     * select-all depend on it.
     */
    private int outputEnd;
    /**
     * Prompt length, plus one while ensureLineBreak has inserted a newline ahead of the prompt.
     */
    private int promptLength;
    private StringBuffer inputBuffer;
    private boolean cursorVisible;
    /**
     * When false, the prompt, input and cursor are removed from the text and the typing methods do
     * nothing, but inputBuffer keeps its content so setEditable(true) can restore it.
     */
    private boolean editable;
    /**
     * Line cap enforced by append; zero or less turns trimming off.
     */
    private int maxLines;
    
    public InputDocument(final StyleContext styleContext) {
        super(styleContext);
        this.prompt = decode("");
        this.outputEnd = 0;
        this.promptLength = this.prompt.length();
        this.inputBuffer = new StringBuffer(10);
        this.cursorVisible = false;
        this.editable = true;
        this.maxLines = 200;
        // Goes through super because this class's own insertString discards everything.
        try {
            super.insertString(0, this.prompt, null);
        }
        catch (BadLocationException ex) {}
    }
    
    /**
     * Drops every outside insert, such as default editing from a text component, so the document
     * changes only through the methods below.
     */
    public void insertString(final int offset, final String str, final AttributeSet attributes) throws BadLocationException {
    }
    
    public void remove(final int offset, final int length) throws BadLocationException {
    }
    
    /**
     * Inserts output at outputEnd, ahead of the prompt, then drops whole leading lines beyond
     * maxLines. For example, maxLines 200 with 203 line elements gives excessLines 3, so text up
     * to the end offset of element 2 is removed and outputEnd shrinks by that amount. Null text is
     * ignored.
     */
    public synchronized void append(final String text, final AttributeSet attributes) {
        if (text == null) {
            return;
        }
        try {
            super.insertString(this.outputEnd, text, attributes);
            this.outputEnd += text.length();
        }
        catch (BadLocationException ex) {}
        if (this.maxLines > 0) {
            final Element root = this.getDefaultRootElement();
            final int excessLines = root.getElementCount() - this.maxLines;
            try {
                if (excessLines > 0) {
                    // An element's end offset includes its newline, so exactly excessLines whole
                    // lines are removed.
                    final int endOffset = root.getElement(excessLines - 1).getEndOffset();
                    super.remove(0, endOffset);
                    this.outputEnd -= endOffset;
                }
            }
            catch (BadLocationException ex) {}
        }
        this.ensureLineBreak();
    }
    
    /**
     * Inserts at the end of the current input, before any cursor underscore. The character is also
     * recorded in inputBuffer so the offset is right for the next keystroke.
     */
    public synchronized void typeChar(final char c) {
        if (!this.editable) {
            return;
        }
        try {
            super.insertString(this.outputEnd + this.promptLength + this.inputBuffer.length(), String.valueOf(c), null);
            this.inputBuffer.append(c);
        }
        catch (BadLocationException ex) {}
    }
    
    /**
     * Same position logic as typeChar, applied to a whole string.
     */
    public synchronized void typeText(final String text) {
        if (!this.editable) {
            return;
        }
        try {
            super.insertString(this.outputEnd + this.promptLength + this.inputBuffer.length(), text, null);
            this.inputBuffer.append(text);
        }
        catch (BadLocationException ex) {}
    }
    
    /**
     * Removes the last typed character from both the text and inputBuffer. With empty input it
     * does nothing, so the prompt cannot be erased.
     */
    public synchronized void backspace() {
        if (!this.editable) {
            return;
        }
        if (this.inputBuffer.length() > 0) {
            try {
                super.remove(this.outputEnd + this.promptLength + this.inputBuffer.length() - 1, 1);
                this.inputBuffer.deleteCharAt(this.inputBuffer.length() - 1);
            }
            catch (BadLocationException ex) {}
        }
    }
    
    /**
     * Deletes the typed text, which starts right after the prompt, and leaves the prompt and
     * output untouched.
     */
    public synchronized void clearInput() {
        if (!this.editable) {
            return;
        }
        if (this.inputBuffer.length() > 0) {
            try {
                super.remove(this.outputEnd + this.promptLength, this.inputBuffer.length());
                this.inputBuffer.delete(0, this.inputBuffer.length());
            }
            catch (BadLocationException ex) {}
        }
    }
    
    /**
     * Returns the typed line only while editable; otherwise it returns an empty string even if
     * inputBuffer still holds text.
     */
    public synchronized String getInput() {
        if (this.editable) {
            return this.inputBuffer.toString();
        }
        return "";
    }
    
    // Keeps a single line break between the output and the prompt
    private void ensureLineBreak() {
        final boolean debug = ConsolePane.debugMode;
        if (!debug && !this.editable) {
            return;
        }
        try {
            // Reads the last output character and the one after it. Output ending in x followed by
            // the prompt gives x plus a prompt character, so a newline is inserted at outputEnd
            // and promptLength grows by 1. Output ending in a newline followed by the inserted
            // newline gives two newlines, so the extra one is removed and promptLength resets.
            if (!debug && this.outputEnd != 0) {
                final String text = this.getText(this.outputEnd - 1, 2);
                if (text.charAt(0) == '\n') {
                    if (text.charAt(1) == '\n') {
                        super.remove(this.outputEnd, 1);
                        this.promptLength = this.prompt.length();
                    }
                    return;
                }
                if (text.charAt(1) != '\n') {
                    super.insertString(this.outputEnd, "\n", null);
                    this.promptLength = this.prompt.length() + 1;
                }
                return;
            }
            // Outside debug mode, once there is no output, a leftover leading newline is removed
            // so the prompt starts at offset 0.
            if (debug ? this.editable : this.getText(0, 1).equals("\n")) {
                super.remove(0, 1);
                this.promptLength = this.prompt.length();
            }
        }
        catch (BadLocationException ex) {}
    }
    
    /**
     * Removes all output and resets outputEnd to 0 before ensureLineBreak, which then drops the
     * separator newline left at offset 0.
     */
    public synchronized void clear() {
        try {
            super.remove(0, this.outputEnd);
            this.outputEnd = 0;
            this.ensureLineBreak();
        }
        catch (BadLocationException ex) {}
    }
    
    /**
     * Returns early on a repeated value, so the underscore is never added twice and a removal
     * never takes some other character. While not editable only the flag changes, and
     * setEditable(true) adds the underscore later.
     */
    public synchronized void setCursorVisible(final boolean cursorVisible) {
        if (cursorVisible == this.cursorVisible) {
            return;
        }
        try {
            if (this.editable) {
                if (cursorVisible) {
                    super.insertString(this.getLength(), "_", null);
                }
                else {
                    // The underscore sits at the very end, after the typed input, so removal takes
                    // the last character.
                    super.remove(this.getLength() - 1, 1);
                }
            }
            this.cursorVisible = cursorVisible;
        }
        catch (BadLocationException ex) {
            return;
        }
    }
    
    /**
     * Turning editing off deletes everything after outputEnd: prompt, input and cursor. Turning it
     * on rebuilds them from prompt and inputBuffer, adds the cursor if visible, and runs
     * ensureLineBreak to restore the separator.
     */
    public synchronized void setEditable(final boolean editable) {
        if (editable == this.editable) {
            return;
        }
        try {
            // Set before the text changes because ensureLineBreak returns early outside debug mode
            // when the document is not editable.
            this.editable = editable;
            if (editable) {
                super.insertString(this.getLength(), this.prompt + this.inputBuffer.toString(), null);
                if (this.cursorVisible) {
                    super.insertString(this.getLength(), "_", null);
                }
                this.ensureLineBreak();
            }
            else {
                super.remove(this.outputEnd, this.getLength() - this.outputEnd);
            }
        }
        catch (BadLocationException ex) {}
    }
    
    public synchronized int getOutputEnd() {
        return this.outputEnd;
    }
    
    public int getMaxLines() {
        return this.maxLines;
    }
    
    /**
     * Takes effect on the next append; lines already over the limit stay until then.
     */
    public void setMaxLines(final int maxLines) {
        this.maxLines = maxLines;
    }
    
    // XOR-decodes a string with a five-value repeating key
    private static String decode(final String s) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int mask;
            // Same scheme as the decoder in LabelFactory, but with its own key values.
            switch (i % 5) {
                case 0:
                    mask = 9;
                    break;
                case 1:
                    mask = 115;
                    break;
                case 2:
                    mask = 34;
                    break;
                case 3:
                    mask = 73;
                    break;
                default:
                    mask = 1;
                    break;
            }
            charArray[i] = (char)(charArray[i] ^ mask);
        }
        return new String(charArray);
    }
}
