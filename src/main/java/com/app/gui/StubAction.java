package com.app.gui;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StubAction extends AbstractAction {
    /** <code>StubAction</code> owner */
    private final DualTablePanel owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>StubAction</code>
     *
     * @param owner the owner of this class
     */
    protected StubAction(DualTablePanel owner) {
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
                    key = 39;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 78;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars);
    }
}
