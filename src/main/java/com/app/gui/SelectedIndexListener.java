package com.app.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectedIndexListener
    implements ActionListener
{

    private final MainPanel owner;

    SelectedIndexListener(MainPanel panel)
    {
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        int index = MainPanel.getTypeCombo(owner).getSelectedIndex();
        owner.applyTypeLayout(index);
    }
}
