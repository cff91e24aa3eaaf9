/*
 * Lets the user pick a file in a chooser and writes the file's absolute path into the given text
 * field. When the field's current text is non-empty, it becomes the chooser's starting directory.
 * Cancelling leaves the field unchanged. The button label and the chooser title pass through
 * decodeString.
 */
package com.mm.gui.dialog;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.text.JTextComponent;

class BrowseEntryFileAction extends AbstractAction
{
    JTextComponent pathField;
    private final PathEntryDialog owner;
    
    public BrowseEntryFileAction(final PathEntryDialog owner, final JTextComponent field) {
        super(decodeString(""));
        this.owner = owner;
        this.pathField = field;
    }
    
    @Override
    public void actionPerformed(final ActionEvent ev) {
        final JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(Resources.getText(decodeString("")));
        // File-only mode, and the starting directory below, are applied only while
        // BaseDialog.debugFlag is 0.
        if (BaseDialog.debugFlag == 0) {
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        }
        boolean hasPath = false;
        if (BaseDialog.debugFlag == 0) {
            // Null text and empty text both leave hasPath false, so the chooser keeps its default
            // directory.
            hasPath = (this.pathField.getText() != null);
        }
        if (BaseDialog.debugFlag == 0) {
            if (hasPath) {
                hasPath = (this.pathField.getText().length() > 0);
            }
            if (hasPath) {
                chooser.setCurrentDirectory(new File(this.pathField.getText()));
            }
        }
        // With a null parent the chooser is centred on the screen, not placed over the owner.
        final int returnVal = chooser.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // Runs only on approval; cancel or an error keeps the old text.
            this.pathField.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }
    
    // XOR-decodes an obfuscated string literal
    private static String decodeString(String string) {
        final char[] charr = string.toCharArray();
        final int length = charr.length;
        for (int l = 0; l < length; l++) {
            int key;
            // Each char is XORed with a key picked by its index mod 5 (52, 33, 81, 123, 16). For
            // example, index 8 gives 8 % 5 = 3, so key 123.
            switch (l % 5) {
                case 0: {
                    key = 52;
                    break;
                }
                case 1: {
                    key = 33;
                    break;
                }
                case 2: {
                    key = 81;
                    break;
                }
                case 3: {
                    key = 123;
                    break;
                }
                default: {
                    key = 16;
                    break;
                }
            }
            charr[l] = (char)(charr[l] ^ key);
        }
        string = new String(charr);
        return string;
    }
}
