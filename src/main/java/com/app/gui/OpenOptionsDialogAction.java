package com.app.gui;

import com.mm.util.Resources;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenOptionsDialogAction extends AbstractAction {
    /** MainWindow class for setting a dialog */
    MainWindow target;

    /** MainWindow class owner */
    private final MainWindow owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>OpenOptionsDialogAction</code>
     *
     * @param owner the owner of <code>OpenOptionsDialogAction</code>
     * @param target the parent of the dialog
     */
    protected OpenOptionsDialogAction(MainWindow owner, MainWindow target) {
        super("", Resources.loadIcon(decode(""),
                                     Resources.getText(decode(""))));

        this.owner = owner;

        this.target = target;
    }

    // Methods ****************************************************************

    /**
     * Starts <code>OptionsDialog</code> to display on a screen
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
        com.mm.gui.dialog.OptionsDialog dialog =
                MainWindow.getOptionsDialog(owner);
        if (dialog != null) {
            MainWindow.getOptionsDialog(owner).dispose();
            MainWindow.setOptionsDialog(owner,
                    null);
        }
        MainWindow.setOptionsDialog(owner,
            new com.mm.gui.dialog.OptionsDialog(target,
                Resources.getText(decode("")), false));
        Point point = target.getLocationOnScreen();
        MainWindow.getOptionsDialog(owner).setLocation(point.x + 10,
                point.y +
                10);
        MainWindow.getOptionsDialog(owner).showDialog(false);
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
                    key = 111;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 9;
                    break;
                default:
                    key = 12;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars);
    }
}
