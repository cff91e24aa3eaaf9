package com.app.gui;

import com.mm.log.Log;
import com.mm.model.Message;
import com.mm.util.Resources;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.event.TableModelEvent;

class SetStatusAction extends AbstractAction {
    private String label;
    /** <code>SetStatusAction</code> class owner */
    private final DualTablePanel owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>SetStatusAction</code>
     *
     * @param owner the owner of <code>SetStatusAction</code>
     * @param label the label of the action, which selects the status
     */
    protected SetStatusAction(DualTablePanel owner, String label) {
        super(label);

        this.owner = owner;
        this.label = label;
    }

    // Methods ****************************************************************

    /**
     * Sets status for specified messages
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
        byte[] md5 = null;
        int status = 0;

        // status code chosen by the action label
        if (label.equals(Resources.getText(decode("")))) {
            status = 2;
        } else if (label.equals(Resources.getText(decode("")))) {
            status = 0;
        } else {
            status = 1;
        }

        Vector modelRows = DualTablePanel.getTopModel(owner).getRows();

        int[] selectedRows = DualTablePanel.getTable(owner).getSelectedRows();

        int length = selectedRows.length;

        for (int i = 0; i < length; i++) {
            md5 =
                    ((Message) modelRows.elementAt(
                            DualTablePanel.getTable(owner).toModelRow(
                                    selectedRows[i]))).getDigest();

            try {
                if (owner.getMainWindow().getClient() != null) {
                    owner.getMainWindow().getClient().setStatus(md5, status);
                }
            } catch (IOException error) {
                Log.reportException(error);
            }
            DualTablePanel.getTopModel(owner).setRowSlot(
                DualTablePanel.getTable(owner).toModelRow(selectedRows[i]),
                status);
        }

        DualTablePanel.getTopModel(owner).
                fireTableChanged(new TableModelEvent(
                DualTablePanel.getTopModel(owner)));

        (DualTablePanel.getTable(owner)).updateUI();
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
                    key = 95;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 97;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars);
    }
}
