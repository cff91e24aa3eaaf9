/*
 * A Swing action that marks its owning BaseDialog as accepted and hides the JDialog it was built
 * with. The button label comes from a resource lookup made once at construction, keyed by a string
 * that decodeString transforms.
 */
package com.mm.gui.dialog;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

public class AcceptAction extends AbstractAction
{
    private JDialog dialog;
    private final BaseDialog owner;
    
    /**
     * The label is fixed here through the AbstractAction name, so later resource changes do not
     * alter the text of an existing action.
     */
    protected AcceptAction(final BaseDialog owner, final JDialog dialog) {
        super(Resources.getText(decodeString("")));
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent ev) {
        // The accepted flag is written before the dialog is hidden, so anything reacting to the
        // hide already sees true.
        BaseDialog.assignAccepted(this.owner, true);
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
                    key = 114;
                    break;
                }
                case 1: {
                    key = 77;
                    break;
                }
                case 2: {
                    key = 84;
                    break;
                }
                case 3: {
                    key = 34;
                    break;
                }
                default: {
                    key = 13;
                    break;
                }
            }
            charr[l] = (char)(charr[l] ^ key);
        }
        string = new String(charr);
        return string;
    }
}
