package com.app.gui;

import com.mm.util.Resources;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenOptionsDialogAction extends AbstractAction {
    /** MainFrame class for setting a dialog */
    MainFrame target;

    /** MainFrame class owner */
    private final MainFrame owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>OpenOptionsDialogAction</code>
     *
     * @param owner the owner of <code>OpenOptionsDialogAction</code>
     * @param target the parent of the dialog
     */
    protected OpenOptionsDialogAction(MainFrame owner, MainFrame target) {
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
                MainFrame.getOptionsDialog(owner);
        if (dialog != null) {
            MainFrame.getOptionsDialog(owner).dispose();
            MainFrame.setOptionsDialog(owner,
                    (com.mm.gui.dialog.OptionsDialog) null);
        }
        MainFrame.setOptionsDialog(owner,
            new com.mm.gui.dialog.OptionsDialog(target,
                Resources.getText(decode("")), false));
        Point point = target.getLocationOnScreen();
        MainFrame.getOptionsDialog(owner).setLocation(point.x + 10,
                point.y +
                10);
        MainFrame.getOptionsDialog(owner).showDialog(false);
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
