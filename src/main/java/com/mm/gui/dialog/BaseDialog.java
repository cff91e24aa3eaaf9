/*
 * JDialog base that keeps an accepted flag and owns one cancel and one confirm action, with Escape
 * bound to the cancel action on the root pane. Actions and subclasses set the flag through
 * setAccepted or assignAccepted, and callers read isAccepted after showDialog or display returns.
 */
package com.mm.gui.dialog;

import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Base class for application dialogs. Provides Ok and Cancel actions for the derived classes.
 * 
 */
public class BaseDialog extends JDialog {

    /**
     * Starts false, so a dialog hidden without any action reads as not accepted.
     */
    private boolean accepted = false;

    /**
     * Field initializers run before the constructor body, so cancelAction already exists when it
     * is registered for Escape.
     */
    private DeclineAction cancelAction = new DeclineAction(this, this);

    private AcceptAction confirmAction = new AcceptAction(this, this);

    public BaseDialog ( final Frame owner, final String title, final boolean isModal ) {
        super(owner, title, isModal);
        // Escape triggers the cancel action
        getRootPane().registerKeyboardAction(cancelAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // Binding both WHEN_ANCESTOR_OF_FOCUSED_COMPONENT and WHEN_FOCUSED lets Escape reach the
        // cancel action whether focus is on a child or on the root pane itself.
        getRootPane().registerKeyboardAction(cancelAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);
    }

    public final boolean isAccepted() {
        return accepted;
    }

    public final void setAccepted(final boolean b) {
        accepted = b;
    }

    /**
     * pack sizes the dialog to its content before it is shown; for a modal dialog setVisible(true)
     * blocks until the dialog is hidden.
     */
    public void showDialog(final boolean resizable) {
        pack();
        setResizable(resizable);
        setVisible(true);
    }

    /**
     * Packs the dialog, disables resizing, and displays the dialog.
     */
    public void display() {
        showDialog(false);
    }

    public AbstractAction getCancelAction() {
        return cancelAction;
    }

    public AbstractAction getConfirmAction() {
        return confirmAction;
    }

    /**
     * Static setter that returns the value it assigned, so same-package code can set the flag
     * inside an expression.
     */
    static boolean assignAccepted(final BaseDialog dialog, final boolean value) {
        dialog.accepted = value;
        return value;
    }

	public static int debugFlag = 0;
}
