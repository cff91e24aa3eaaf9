package com.mm.gui.field;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * the base of the number fields: wires the field's document, action, focus,
 * key and document handlers, commits the text on enter or a focus change and
 * then notifies the change listeners.
 */
public abstract class BaseNumberField extends JTextField {

    public static int flag;

    protected boolean invalid;

    // set once the text is committed; the next typed key starts a new edit
    boolean pending;

    private final ChangeNotifier notifier = new ChangeNotifier(this);
    private boolean updating;
    private Color validForeground;

    public BaseNumberField(int columns) {
        super(columns);
        setHorizontalAlignment(RIGHT);
        setDocument(new LimitedDocument());
        addActionListener(new ActionHandler(this));
        addFocusListener(new FocusHandler(this));
        KeyHandler keyHandler = new KeyHandler(this);
        addKeyListener(keyHandler);
        getDocument().addDocumentListener(new DocumentHandler(this, keyHandler));
    }

    /**
     * parses the text, stores the value and re-renders it.
     *
     * @return true when the text is a valid value
     */
    protected abstract boolean commitEdit();

    public void setText(String text) {
        updating = true;
        try {
            super.setText(text);
        } finally {
            updating = false;
        }
        setEditing(false);
    }

    /** shows the text in red while it is not a valid value. */
    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
        if (validForeground == null) {
            validForeground = getForeground();
        }
        setForeground(invalid ? Color.red : validForeground);
    }

    /** shows uncommitted text in italics. */
    void setEditing(boolean editing) {
        Font font = getFont();
        if (font != null) {
            setFont(font.deriveFont(editing ? Font.ITALIC : Font.PLAIN));
        }
    }

    /** re-renders the text for the current format. */
    public void refresh() {
        if (getText().trim().length() > 0) {
            commitEdit();
        }
    }

    /** commits the edit and fires the change later on the event thread. */
    void scheduleRefresh() {
        commitEdit();
        pending = true;
        SwingUtilities.invokeLater(new RefreshTask(this));
    }

    static void handleTextChange(BaseNumberField field) {
        if (!field.updating) {
            field.setEditing(true);
        }
    }

    static ChangeNotifier getNotifier(BaseNumberField field) {
        return field.notifier;
    }

}
