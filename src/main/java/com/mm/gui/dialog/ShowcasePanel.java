package com.mm.gui.dialog;

import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Preview of sample widgets for the theme tab. refresh() builds and paints the
 * samples while the selected look and feel and theme are active; the panel then
 * shows that picture, so the later update of the whole window does not re-skin it.
 */
class ShowcasePanel extends JPanel {

    private BufferedImage picture;

    ShowcasePanel() {
        setBorder(BorderFactory.createEtchedBorder());
    }

    private static JPanel createSamples() {
        JPanel samples = new JPanel(new GridLayout(0, 2, 8, 8));
        samples.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        samples.add(new JButton());
        samples.add(new JToggleButton("", true));
        samples.add(new JCheckBox("", true));
        samples.add(new JRadioButton("", true));
        samples.add(new JComboBox(new Object[] { new Integer(1), new Integer(2), new Integer(3) }));
        samples.add(new JSpinner());
        samples.add(new JTextField(10));
        samples.add(new JSlider(0, 100, 60));
        JProgressBar progress = new JProgressBar(0, 100);
        progress.setValue(60);
        samples.add(progress);
        samples.add(new JScrollBar(JScrollBar.HORIZONTAL, 30, 20, 0, 100));
        return samples;
    }

    /** Paints the samples with the look and feel that is active now. */
    void refresh() {
        SwingUtilities.updateComponentTreeUI(this);
        int w = Math.max(1, getWidth() > 0 ? getWidth() : getPreferredSize().width);
        int h = Math.max(1, getHeight() > 0 ? getHeight() : getPreferredSize().height);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.createGraphics();
        JPanel samples = createSamples();
        add(samples);
        samples.setBounds(0, 0, w, h);
        samples.validate();
        samples.paint(g);
        g.dispose();
        removeAll();
        picture = image;
        repaint();
    }

    /** After the current look and feel is restored: only the frame follows it, the picture stays. */
    void updateLookAndFeel() {
        setBorder(BorderFactory.createEtchedBorder());
        updateUI();
        repaint();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (picture != null)
            g.drawImage(picture, 0, 0, this);
    }
}
