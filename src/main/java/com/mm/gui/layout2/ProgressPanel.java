/*
 * Shows a caption, a progress bar and a cancel button in one row for the StatusBar that owns it.
 * The text-and-bar box and the button borrow the owner's section border. The button's CancelAction
 * and the progress update task reach the listener and the bar through the static listenerOf and
 * progressBarOf accessors. Progress changes are queued for the event dispatch thread, while the
 * caption is set at once.
 */
package com.mm.gui.layout2;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import com.mm.util.StringFieldCollector;

class ProgressPanel extends JPanel {

    private final JLabel textLabel;
    private final JProgressBar progressBar;
    private final JButton actionButton;
    private Cancellable listener;
    private final StatusBar owner;

    public ProgressPanel(StatusBar owner) {
        super();
        boolean dbg = ConsolePane.debugMode;
        this.owner = owner;
        listener = null;
        setLayout(new GridLayout(1, 0, 3, 0));
        textLabel = new JLabel("");
        progressBar = new JProgressBar();
        progressBar.setMaximumSize(new Dimension(200, 10));
        progressBar.setPreferredSize(progressBar.getMaximumSize());
        // A maximum of 100 matches StatusBar, which switches back to its message card once
        // progress reaches 100.
        progressBar.setMaximum(100);
        actionButton = new JButton(decodeText(""));
        actionButton.setBorder(new CompoundBorder(StatusBar.borderOf(
                owner), new EmptyBorder(1, 14, 1, 14)));
        actionButton.addActionListener(new CancelAction(this));
        JPanel barPanel = new JPanel(new GridLayout(1, 0, 0, 0));
        barPanel.setBorder(new EmptyBorder(3, 3, 3, 3));
        // GridLayout ignores string constraints, so these names don't affect placement; cells fill
        // in the order of the add calls.
        barPanel.add(progressBar, decodeText(""));
        JPanel contentPanel = new JPanel(new GridLayout(1, 0, 3, 0));
        contentPanel.setBorder(StatusBar.borderOf(owner));
        contentPanel.add(textLabel, decodeText(""));
        contentPanel.add(barPanel, decodeText(""));
        add(contentPanel, decodeText(""));
        add(actionButton, decodeText(""));
        if (StringFieldCollector.instanceCount != 0) {
            dbg = !dbg;
            ConsolePane.debugMode = dbg;
        }
    }

    public void setText(String text) {
        textLabel.setText(text);
    }

    public void setProgress(int progress) {
        // Queues a ProgressUpdateTask with invokeLater, so the bar changes on the event dispatch
        // thread after this call returns.
        SwingUtilities.invokeLater(new ProgressUpdateTask(this, progress));
    }

    /**
     * A null listener hides the button unless debugMode is on, and any other listener shows it.
     * The field is assigned last, after the button state is set.
     */
    public void setListener(Cancellable listener) {
        if (listener == null) {
            actionButton.setVisible(false);
            if (ConsolePane.debugMode) {
                actionButton.setVisible(true);
            }
        } else {
            actionButton.setVisible(true);
        }
        this.listener = listener;
    }

    static Cancellable listenerOf(ProgressPanel panel) {
        return panel.listener;
    }

    static JProgressBar progressBarOf(ProgressPanel panel) {
        return panel.progressBar;
    }

    private static String decodeText(String key) {
        char[] chars = key.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; ++i) {
            int j = i;
            char c = chars[j];
            char d;
            switch (i % 5) {
                case 0: d = (char) 95; break;
                case 1: d = (char) 76; break;
                case 2: d = (char) 94; break;
                case 3: d = (char) 96; break;
                default: d = (char) 17; break;
            }
            chars[j] = (char) (c ^ d);
        }
        return new String(chars);
    }
}
