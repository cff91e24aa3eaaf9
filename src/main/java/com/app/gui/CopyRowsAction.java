/*
 * Action that copies the rows selected in a panel's top table as text. Each selected row is mapped
 * from its view index to a model index, and its message is formatted onto its own line. The joined
 * text goes to the system clipboard and is also handed to the main window.
 */
package com.app.gui;

import com.mm.log.StringUtils;
import com.mm.model.Message;
import com.mm.util.Resources;

import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

class CopyRowsAction extends AbstractAction
{

    private final DualTablePanel owner;

    protected CopyRowsAction(DualTablePanel panel)
    {
        super(Resources.getText(decode("")));
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        Vector packets = owner.getModel().getRows();
        int selectedRows[] = owner.getTopTable().getSelectedRows();
        StringBuffer accumulator = new StringBuffer();
        int i = 0;
        for(int j = selectedRows.length; i < j; i++)
        {
            // Selected indexes are view positions; toModelRow converts them so that sorting or
            // filtering in the view does not pick the wrong message. Three selected rows give
            // three lines, each ending in a newline, and with no selection an empty string is
            // copied.
            Message packet = (Message)packets.elementAt(owner.getTopTable().toModelRow(selectedRows[i]));
            accumulator.append(StringUtils.formatPacket(packet)).append("\n");
        }

        StringSelection transferable = new StringSelection(new String(accumulator));
        owner.getToolkit().getSystemClipboard().setContents(transferable, DualTablePanel.getClipboardOwner());
        owner.getMainWindow().setClipboardText(new String(accumulator));
    }

    /**
     * Each character is XORed with one of five fixed values picked by its position modulo 5, so
     * running the result through again restores the input.
     */
    private static String decode(String encoded) {
        char[] data = encoded.toCharArray();
        int length = data.length;
        for (int i = 0; i < length; i++) {
            char cipher;
            switch (i % 5) {
                case 0:
                    cipher = 58;
                    break;
                case 1:
                    cipher = 108;
                    break;
                case 2:
                    cipher = 42;
                    break;
                case 3:
                    cipher = 78;
                    break;
                default:
                    cipher = 69;
                    break;
            }
            data[i] = (char) (data[i] ^ cipher);
        }
        return new String(data);
    }
}
