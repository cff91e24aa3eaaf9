/*
 * Action for a DualTablePanel's top table whose label is resource text and whose actionPerformed
 * does nothing.
 */
package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TopTableNoOpAction extends AbstractAction
{

    private final DualTablePanel owner;

    protected TopTableNoOpAction(DualTablePanel panel)
    {
        super(Resources.getText(decode("")));
        owner = panel;
    }

    /**
     * Triggering this action changes nothing.
     */
    public void actionPerformed(ActionEvent event)
    {
    }

    private static String decode(String encoded) {
        char[] data = encoded.toCharArray();
        int length = data.length;
        for (int i = 0; i < length; i++) {
            char cipher;
            // Each char is XORed with a key chosen by i % 5 from 4, 93, 30, 51 and 88. For
            // example, index 9 gives 9 % 5 = 4, which hits the default branch with key 88. Running
            // it twice restores the input.
            switch (i % 5) {
                case 0:
                    cipher = 4;
                    break;
                case 1:
                    cipher = 93;
                    break;
                case 2:
                    cipher = 30;
                    break;
                case 3:
                    cipher = 51;
                    break;
                default:
                    cipher = 88;
                    break;
            }
            data[i] = (char) (data[i] ^ cipher);
        }
        return new String(data);
    }
}
