/*
 * Action with a label taken from resource text whose actionPerformed does nothing, so triggering
 * it has no effect beyond what the Swing component does on its own.
 */
package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction extends AbstractAction
{

    private final DualTablePanel owner;

    protected NoOpAction(DualTablePanel panel)
    {
        super(Resources.getText(decode("")));
        owner = panel;
    }

    public void actionPerformed(ActionEvent event)
    {
    }

    /**
     * Builds the resource key by XORing each character with one of five fixed values chosen by its
     * index modulo 5; index 6, for example, uses the case 1 value.
     */
    private static String decode(String encoded) {
        char[] data = encoded.toCharArray();
        int length = data.length;
        for (int i = 0; i < length; i++) {
            char cipher;
            switch (i % 5) {
                case 0:
                    cipher = 18;
                    break;
                case 1:
                    cipher = 93;
                    break;
                case 2:
                    cipher = 87;
                    break;
                case 3:
                    cipher = 50;
                    break;
                default:
                    cipher = 19;
                    break;
            }
            data[i] = (char) (data[i] ^ cipher);
        }
        return new String(data);
    }
}
