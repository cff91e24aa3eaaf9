package com.app.gui;

import com.mm.log.Log;
import com.mm.log.Settings;
import com.mm.util.Resources;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class ConfirmDeleteAction extends AbstractAction {
    /** MainWindow class that shows the status */
    MainWindow target;

    /** MainWindow class owner */
    private final MainWindow owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>ConfirmDeleteAction</code>
     *
     * @param owner the owner of <code>ConfirmDeleteAction</code>
     * @param target the frame that shows the status
     */
    protected ConfirmDeleteAction(MainWindow owner, MainWindow target) {
        super("", Resources.loadIcon(decode(""),
                                     Resources.getText(decode(""))));

        this.owner = owner;

        this.target = target;
    }

    // Methods ****************************************************************

    /**
     * Deletes through the session, asking the user first when the settings
     * require it, and updates the status.
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
        try {
            if (owner.session != null) {
                if (!owner.progressState.isActive()) {
                    // check whether the user has to confirm
                    boolean confirm = false;

                    if (Settings.getProperty(decode(""),
                                             decode(""))
                            .equals(decode(""))) {
                        confirm = true;
                    }

                    // without confirmation the deletion goes ahead
                    int answer = JOptionPane.YES_OPTION;

                    if (confirm) {
                        answer =
                                JOptionPane.showConfirmDialog(target,
                                        Resources.getText(decode("")),
                                        Resources.getText(decode("")),
                                        JOptionPane.YES_NO_OPTION);
                    }

                    if (JOptionPane.YES_OPTION == answer) {
                        owner.session.delete();
                    }
                }
            }
        } catch (IOException error) {
            Log.reportException(error);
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
                    key = 74;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 63;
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
