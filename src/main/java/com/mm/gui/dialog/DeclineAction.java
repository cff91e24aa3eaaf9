/*
 * A Swing action that marks its owning BaseDialog as not accepted and hides the JDialog, acting as
 * the counterpart of AcceptAction. The button label is looked up from resources when the action is
 * built.
 */
package com.mm.gui.dialog;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

public class DeclineAction extends AbstractAction
{
    private JDialog dialog;
    private final BaseDialog owner;
    
    protected DeclineAction(final BaseDialog owner, final JDialog dialog) {
        super(Resources.getText(decodeString("")));
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent ev) {
        // False is written before hiding, so whatever runs after the dialog is gone sees false
        // even if an earlier action had set true.
        BaseDialog.assignAccepted(this.owner, false);
        this.dialog.setVisible(false);
    }
    
    // XOR-decodes an obfuscated string literal
    private static String decodeString(String string) {
        final char[] charr = string.toCharArray();
        final int length = charr.length;
        for (int l = 0; l < length; l++) {
            int key;
            switch (l % 5) {
                case 0: {
                    key = 103;
                    break;
                }
                case 1: {
                    key = 104;
                    break;
                }
                case 2: {
                    key = 22;
                    break;
                }
                case 3: {
                    key = 66;
                    break;
                }
                default: {
                    key = 109;
                    break;
                }
            }
            charr[l] = (char)(charr[l] ^ key);
        }
        string = new String(charr);
        return string;
    }
}
