package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IdleAction extends AbstractAction {
    /** holder class */
    private final DualTablePanel owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>IdleAction</code>
     *
     * @param owner the owner of <code>IdleAction</code>
     */
    protected IdleAction(DualTablePanel owner) {
        super(Resources.getText(decode("")));

        this.owner = owner;
    }

    // Methods ****************************************************************

    /**
     * Does nothing
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
    }

    /**
     * Decodes a string constant of this class
     *
     * @param text the encoded string
     * @return the decoded string
     */
    private static String decode(String text) {
        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int key;

            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 42;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars);
    }
}
