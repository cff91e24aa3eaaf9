package com.mm.gui.layout2;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JPanel;

import com.mm.gui.border.BorderConstants;
import com.mm.gui.label.LabelFactory;

public class FormPanel extends JPanel {

    public FormPanel() {
        super(new GridBagLayout());
    }

    public final void addRow(String label, Component c) {
        addRow(label, null, c);
    }

    public final void addRow(String label, Component comp0, Component comp1) {
        addRow(label, comp0, comp1, 0);
    }

    public final void addRow(String label, Component comp0, Component comp1,
                             double filly) {
        boolean dbg = ConsolePane.debugMode;
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = (getComponentCount() != 0)
        ? new Insets(16, 0, 0, 0) : BorderConstants.zeroInsets;
        Container con = this;
        Component comp = LabelFactory.createLabeledRow(label);
        GridBagConstraints con0 = gbc;
        if (!dbg) {
            con.add(comp, con0);
            gbc.gridwidth = 1;
            gbc.weightx = 1;
            gbc.weighty = filly;
            gbc.insets = new Insets(6, 10, 0, 0);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            if (comp0 != null) {
                JPanel p = new JPanel(new GridLayout(1, 2, 10, 0));
                p.add(comp0);
                p.add(comp1);
                add(p, gbc);
                if (!dbg) {
                    return;
                }
            }
            con = this;
            comp = comp1;
            con0 = gbc;
        }
        con.add(comp, con0);
    }

    public void addGlue() {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = BorderConstants.zeroInsets;
        add(Box.createGlue(), gbc);
    }
}
