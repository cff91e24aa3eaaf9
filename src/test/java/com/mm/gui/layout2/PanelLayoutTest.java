package com.mm.gui.layout2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The card panel showing one card at a time, and the button panel's layout. */
public class PanelLayoutTest {

    @Test
    public void cardPanelKeepsOneCardShown() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            CardPanel panel = new CardPanel();
            JLabel a = new JLabel(), b = new JLabel(), c = new JLabel();
            panel.add(a, "a");
            panel.add(b, "b");
            panel.add(c, "c");
            assertSame(a, panel.getVisibleComponent());

            panel.remove(a);                        // the shown first card goes: another one is shown
            assertSame(b, panel.getVisibleComponent());

            b.setVisible(false);                    // no card shown: the next one starts from the first
            panel.showNext();
            assertSame(b, panel.getVisibleComponent());

            JLabel unnamed = new JLabel();
            unnamed.setVisible(false);
            panel.add(unnamed, 0);                  // a card without a name
            panel.showByName("c");
            assertSame(c, panel.getVisibleComponent());
            assertFalse(b.isVisible());
        });
    }

    @Test
    public void emptyButtonPanelHasEmptySize() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ButtonPanel panel = new ButtonPanel();
            panel.removeAll();
            assertEquals(new Dimension(0, 0), panel.getPreferredSize());
            assertEquals(new Dimension(0, 0), panel.getMinimumSize());
        });
    }
}
