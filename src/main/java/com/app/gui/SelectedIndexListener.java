/*
 * Action listener that reads the type combo box's selected index, which is -1 when nothing is
 * selected, and passes it to the search panel's applyTypeLayout.
 */
package com.app.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectedIndexListener
    implements ActionListener
{

    private final SearchPanel owner;

    SelectedIndexListener(SearchPanel panel)
    {
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        int index = SearchPanel.getTypeCombo(owner).getSelectedIndex();
        owner.applyTypeLayout(index);
    }
}
