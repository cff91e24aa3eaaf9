/*
 * For each row selected in the owner panel's table, the action maps the view row to its model row,
 * reads that row's Message digest and asks the main window's client to store it. Its name is a
 * resource text whose key is held encoded and recovered by decode. An IOException on one row is
 * logged and the loop goes on with the next row.
 */
package com.app.gui;

import com.mm.log.Log;
import com.mm.model.Message;
import com.mm.util.Resources;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.AbstractAction;

class SaveSelectedAction extends AbstractAction {
    /** <code>SaveSelectedAction</code> class owner */
    private final DualTablePanel owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>SaveSelectedAction</code>
     *
     * @param owner the owner of <code>SaveSelectedAction</code>
     */
    protected SaveSelectedAction(DualTablePanel owner) {
        super(Resources.getText(decode("")));

        this.owner = owner;
    }

    // Methods ****************************************************************

    /**
     * Stores the selected messages
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
        byte[] md5 = null;

        // The rows are read once, before the loop, and are indexed by model row.
        Vector modelRows = DualTablePanel.getTopModel(owner).getRows();

        int[] selectedRows = DualTablePanel.getTable(owner).getSelectedRows();

        int length = selectedRows.length;

        for (int i = 0; i < length; i++) {
            // The selected indices come from the table view, so each one goes through toModelRow
            // before it indexes the model's rows.
            md5 =
                    ((Message) modelRows.elementAt(
                            DualTablePanel.getTable(owner).toModelRow(
                                    selectedRows[i])))
                        .getDigest();

            try {
                // The client is checked again for each row; when it is null the store is skipped,
                // but the loop still runs to the end.
                if (owner.getMainWindow().getClient() != null) {
                    owner.getMainWindow().getClient().store(md5);
                }
            } catch (IOException error) {
                Log.reportException(error);
            }
        }
    }

    /**
     * Decodes a string constant of this class
     *
     * @param text the encoded string
     * @return the decoded string
     */
    private static String decode(String text) {
        char[] chars = text.toCharArray();

        // Each char is XORed with a key chosen by its index mod 5, so the five keys repeat. For
        // example, index 7 gives 7 % 5 = 2, which selects key 51. XORing twice with the same key
        // restores the char, and empty input returns an empty string.
        for (int i = 0; i < chars.length; i++) {
            int key;

            switch (i % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 28;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars);
    }
}
