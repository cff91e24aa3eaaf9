/*
 * Checks the path typed into a PathEntryDialog before closing it. The text is copied into the
 * owner. An empty path, or one naming nothing on disk, is reported through Log.logMessage and
 * leaves the dialog open. Only an existing path sets the owner accepted and hides the dialog.
 */
package com.mm.gui.dialog;

import com.mm.log.Log;
import com.mm.util.Resources;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

class ConfirmPathAction extends AbstractAction
{
    JDialog dialog;
    private final PathEntryDialog owner;
    
    protected ConfirmPathAction(final PathEntryDialog owner, final JDialog dialog) {
        super(Resources.getText(decodeString("")));
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent ev) {
        // The text is stored first so that every peekText call below returns this same value
        // instead of rereading the field.
        PathEntryDialog.storeText(this.owner, PathEntryDialog.textFieldOf(this.owner).getText());
        String msg = PathEntryDialog.peekText(this.owner);
        boolean isEmpty = true;
        if (BaseDialog.debugFlag == 0) {
            isEmpty = (msg.length() == 0);
        }
        // When debugFlag is zero, an empty path logs a resource message and returns, so the user
        // can correct the entry in the still-open dialog.
        if (isEmpty) {
            if (BaseDialog.debugFlag == 0) {
                msg = Resources.getText(decodeString(""));
            }
            Log.logMessage(msg, this.dialog);
            if (BaseDialog.debugFlag == 0) {
                return;
            }
        }
        // File.exists accepts directories as well as regular files, so either kind passes this
        // check.
        final File file = new File(PathEntryDialog.peekText(this.owner));
        if (BaseDialog.debugFlag == 0) {
            if (!file.exists()) {
                // The rejected path is formatted into the message so the user sees which name
                // failed.
                Log.logMessage(Resources.formatMessage(decodeString(""), PathEntryDialog.peekText(this.owner)), this.dialog);
                return;
            }
            // The accepted flag is set before hiding, matching AcceptAction, so code that runs
            // after the close sees true.
            this.owner.setAccepted(true);
            this.dialog.setVisible(false);
            return;
        }
        Log.logMessage(Resources.formatMessage(decodeString(""), PathEntryDialog.peekText(this.owner)), this.dialog);
    }
    
    // XOR-decodes an obfuscated string literal
    private static String decodeString(String string) {
        final char[] charr = string.toCharArray();
        final int length = charr.length;
        for (int l = 0; l < length; l++) {
            int key;
            switch (l % 5) {
                case 0: {
                    key = 76;
                    break;
                }
                case 1: {
                    key = 123;
                    break;
                }
                case 2: {
                    key = 26;
                    break;
                }
                case 3: {
                    key = 56;
                    break;
                }
                default: {
                    key = 65;
                    break;
                }
            }
            charr[l] = (char)(charr[l] ^ key);
        }
        string = new String(charr);
        return string;
    }
}
