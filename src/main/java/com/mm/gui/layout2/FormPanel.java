/*
 * Builds a single-column form in a GridBagLayout, where each addRow call adds two full-width rows.
 * The first is the labeled row LabelFactory builds from the text, and the second holds the
 * content. Label rows after the first component get 16 pixels above them, and content is set 6
 * pixels down and 10 in. addGlue appends filler that takes the leftover height so the rows stay at
 * the top.
 */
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
                             double weighty) {
        boolean dbg = ConsolePane.debugMode;
        // One constraints object is edited and reused across both adds, which works because
        // GridBagLayout copies the constraints when a component is added.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = (getComponentCount() != 0)
        ? new Insets(16, 0, 0, 0) : BorderConstants.zeroInsets;
        Container container = this;
        Component component = LabelFactory.createLabeledRow(label);
        GridBagConstraints constraints = gbc;
        if (!dbg) {
            container.add(component, constraints);
            gbc.gridwidth = 1;
            gbc.weightx = 1;
            // weighty sets this content row's share of spare height relative to other rows; the
            // default 0 from the shorter overloads gives it none.
            gbc.weighty = weighty;
            gbc.insets = new Insets(6, 10, 0, 0);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            // Two components sit side by side in equal-width cells 10 pixels apart; with comp0
            // null, comp1 fills the content row alone.
            if (comp0 != null) {
                JPanel p = new JPanel(new GridLayout(1, 2, 10, 0));
                p.add(comp0);
                p.add(comp1);
                add(p, gbc);
                if (!dbg) {
                    return;
                }
            }
            container = this;
            component = comp1;
            constraints = gbc;
        }
        container.add(component, constraints);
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
