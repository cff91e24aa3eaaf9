/*
 * Action that deletes every row whose message the model reports as completed. It removes those
 * rows directly from the model's row vector and then fires one DELETE event for each removed row.
 */
package com.app.gui;

import com.mm.model.Message;
import com.mm.util.Resources;

import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.event.TableModelEvent;

class RemoveRowsAction extends AbstractAction
{

    private final DualTablePanel owner;

    protected RemoveRowsAction(DualTablePanel panel)
    {
        super(Resources.getText(decode("")));
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        Vector tableData = owner.getModel().getRows();
        Vector indexes = new Vector();
        Vector viewIndexes = new Vector();
        int i = 0;
        // The scan runs in model order, so the collected indexes are already ascending; each match
        // goes into both lists, one used for removal and one for the events.
        for(int j = tableData.size(); i < j; i++)
        {
            Message packet = (Message)tableData.elementAt(i);
            if(owner.getModel().isCompleted(packet))
            {
                indexes.add(new Integer(i));
                viewIndexes.add(new Integer(i));
            }
        }

        Collections.sort(indexes);
        // Removing from the highest index down keeps the lower indexes valid. Going upward
        // instead, removing row 2 would shift row 5 to position 4, and the wrong element would be
        // taken.
        for(int k = indexes.size() - 1; k >= 0; k--)
        {
            int index = ((Integer)indexes.elementAt(k)).intValue();
            tableData.remove((Message)tableData.elementAt(index));
        }

        // Events go out from the highest index to the lowest, in the same order as the removals;
        // when no row is completed the loop fires nothing.
        for(int l = viewIndexes.size() - 1; l >= 0; l--)
        {
            owner.getModel().fireTableChanged(new TableModelEvent(owner.getModel(), ((Integer)viewIndexes.elementAt(l)).intValue(), ((Integer)viewIndexes.elementAt(l)).intValue(), TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
        }

    }

    /**
     * XORs each character with one of five fixed values picked by its position modulo 5.
     */
    private static String decode(String encoded) {
        char[] data = encoded.toCharArray();
        int length = data.length;
        for (int i = 0; i < length; i++) {
            char cipher;
            switch (i % 5) {
                case 0:
                    cipher = 52;
                    break;
                case 1:
                    cipher = 58;
                    break;
                case 2:
                    cipher = 15;
                    break;
                case 3:
                    cipher = 88;
                    break;
                default:
                    cipher = 98;
                    break;
            }
            data[i] = (char) (data[i] ^ cipher);
        }
        return new String(data);
    }
}
