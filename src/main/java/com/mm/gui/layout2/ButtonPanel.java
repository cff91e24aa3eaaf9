/*
 * Arranges buttons in one inner panel, which a SingleComponentLayout places inside this
 * transparent outer panel according to the alignment. The inner grid is a single column, with the
 * gap between rows, when the alignment is TOP or BOTTOM and debugMode is off. Otherwise it is a
 * single row with the gap between columns. Every button method delegates to the inner panel, so
 * indices count buttons only.
 */
package com.mm.gui.layout2;

import java.awt.GridLayout;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ButtonPanel extends JPanel {

    private JPanel buttonPanel;
    public static final int GAP = 5;

    /**
     * Defaults to RIGHT alignment and a GAP of 5 pixels.
     */
    public ButtonPanel() {
        this(SwingConstants.RIGHT, GAP);
    }

    public ButtonPanel(int align) {
        this(align, GAP);
    }

    public ButtonPanel(int align, int gap) {
        super();
        boolean dbg = ConsolePane.debugMode;
        setOpaque(false);
        setLayout(new SingleComponentLayout(this, align));
        buttonPanel = new JPanel();
        // Top and bottom alignments stack the buttons vertically
        if (!dbg && (align == SwingConstants.TOP || align == SwingConstants.BOTTOM)) {
            buttonPanel.setLayout(new GridLayout(0, 1, 0, gap));
            add(buttonPanel);
            return;
        }
        buttonPanel.setLayout(new GridLayout(1, 0, gap, 0));
        add(buttonPanel);
    }

    public void addButton(AbstractButton b) {
        buttonPanel.add(b);
    }

    public void addButton(AbstractButton b,
                          int i) throws IllegalArgumentException {
        buttonPanel.add(b, i);
    }

    /**
     * The cast holds because addButton is the only way components reach the private inner panel.
     */
    public AbstractButton getButton(int i) {
        return (AbstractButton) buttonPanel.getComponent(i);
    }

    public void removeButton(AbstractButton b) {
        buttonPanel.remove(b);
    }

    public void removeButton(int i) {
        buttonPanel.remove(i);
    }

    public int getButtonCount() {
        return buttonPanel.getComponentCount();
    }
}
