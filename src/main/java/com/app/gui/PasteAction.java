package com.app.gui;

import com.mm.log.Log;
import com.mm.util.Resources;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

class PasteAction extends AbstractAction {
    /** <code>PasteAction</code> class owner */
    private final DualTablePanel owner;

    // Constructors ***********************************************************

    /**
     * Constructor sets an owner of <code>PasteAction</code>
     *
     * @param owner the owner of <code>PasteAction</code>
     */
    protected PasteAction(DualTablePanel owner) {
        super(Resources.getText(decode("")));

        this.owner = owner;
    }

    // Methods ****************************************************************

    /**
     * Pastes the clipboard text into the client
     *
     * @param event the event got from pushing the button.
     */
    public void actionPerformed(ActionEvent event) {
        String text = null;

        Clipboard clipboard = owner.getToolkit().getSystemClipboard();

        Transferable content =
                clipboard.getContents(DualTablePanel.getClipboardOwner());

        if (content == null) {
            return;
        }

        try {
            // get text from clipboard
            text = (String) clipboard.getContents(
                    DualTablePanel.getClipboardOwner())
                    .getTransferData(DataFlavor.stringFlavor);

            // pass the text to the client
            owner.getMainWindow().getClient().paste(text);
        } catch (UnsupportedFlavorException error) {
            // content that is not text is ignored
        } catch (IOException error) {
            Log.reportException(error);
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

        for (int i = 0; i < chars.length; i++) {
            int key;

            switch (i % 5) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 50;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars);
    }
}
