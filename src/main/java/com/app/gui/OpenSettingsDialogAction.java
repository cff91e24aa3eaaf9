package com.app.gui;

import com.mm.util.Resources;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenSettingsDialogAction extends AbstractAction {
    /** MainWindow class for setting a dialog */
    MainWindow target;

    /** MainWindow class owner */
    private final MainWindow owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>OpenSettingsDialogAction</code>
     *
     * @param owner the owner of <code>OpenSettingsDialogAction</code>
     * @param target the parent of the dialog
     */
    protected OpenSettingsDialogAction(MainWindow owner, MainWindow target) {
        super("", Resources.loadIcon(decode(""),
                                     Resources.getText(decode(""))));

        this.owner = owner;

        this.target = target;
    }

    // Methods ****************************************************************

    /**
     * Starts <code>SettingsDialog</code> to display on a screen
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
        com.mm.gui.dialog.BaseDialog dialog =
                MainWindow.getSettingsDialog(owner);
        if (dialog == null) {
            MainWindow.setSettingsDialog(owner,
                new com.mm.gui.dialog.SettingsDialog(target,
                                                     Resources.getText(
                                                             decode("")),
                                                     false));
            Point point = target.getLocationOnScreen();
            MainWindow.getSettingsDialog(owner).setLocation(point.x + 10,
                    point.y +
                    10);
        }
        MainWindow.getSettingsDialog(owner).display();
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
                    key = 82;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 14;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars);
    }
}
