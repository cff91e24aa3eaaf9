package com.app.gui;

import com.mm.util.Resources;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenPreferencesDialogAction extends AbstractAction {
    /** MainWindow class for setting a dialog */
    MainWindow target;

    /** MainWindow class owner */
    private final MainWindow owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>OpenPreferencesDialogAction</code>
     *
     * @param owner the owner of <code>OpenPreferencesDialogAction</code>
     * @param target the parent of the dialog
     */
    protected OpenPreferencesDialogAction(MainWindow owner, MainWindow target) {
        super("", Resources.loadIcon(decode(""),
                                     Resources.getText(decode(""))));

        this.owner = owner;

        this.target = target;
    }

    // Methods ****************************************************************

    /**
     * Starts <code>PreferencesDialog</code> to display on a screen
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
        com.mm.gui.dialog.PreferencesDialog dialog =
                MainWindow.getPreferencesDialog(owner);
        if (dialog != null) {
            MainWindow.getPreferencesDialog(owner).dispose();
            MainWindow.setPreferencesDialog(owner,
                    null);
        }
        MainWindow.setPreferencesDialog(owner,
            new com.mm.gui.dialog.PreferencesDialog(target,
                Resources.getText(decode("")), false));
        Point point = target.getLocationOnScreen();
        MainWindow.getPreferencesDialog(owner).setLocation(point.x + 10,
                point.y +
                10);
        MainWindow.getPreferencesDialog(owner).showDialog(false);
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
                    key = 62;
                    break;
                case 1:
                    key = 69;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 94;
                    break;
                default:
                    key = 38;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars);
    }
}
