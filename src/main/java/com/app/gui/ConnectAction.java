package com.app.gui;

import com.mm.log.Log;
import com.mm.util.Resources;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

class ConnectAction extends AbstractAction {
    /** MainWindow class that shows the status */
    MainWindow target;

    /** MainWindow class owner */
    private final MainWindow owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>ConnectAction</code>
     *
     * @param owner the owner of <code>ConnectAction</code>
     * @param target the frame that shows the status
     */
    protected ConnectAction(MainWindow owner, MainWindow target) {
        super("", Resources.loadIcon(decode(""),
                                     Resources.getText(decode(""))));

        this.owner = owner;

        this.target = target;
    }

    // Methods ****************************************************************

    /**
     * Opens the session when the connection is ready and updates the status
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
        try {
            if (owner.session != null) {
                if (owner.progressState.isVisible()) {
                    // open new session
                    owner.session.open(0, 0);
                }
            }
        } catch (IOException error) {
            Log.reportException(error);

            owner.progressState.update(false, "", 0);
        }

        // update current status
        target.setStatus(Resources.getText(decode("")));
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
                    key = 73;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 33;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars);
    }
}
