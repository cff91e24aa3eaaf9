/*
 * Installs the extended and app look and feels with chosen themes and checks the colours they
 * produce. Each check paints components into images and inspects the pixels. The theme is set
 * before the look and feel instance is installed. The second test puts each extended delegate on a
 * matching component and requires it to paint more than one colour. The look and feel found when
 * the test object is made is put back after each test, so a chosen theme does not reach later
 * tests.
 */
package com.mm.plaf.extended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

import org.junit.After;
import org.junit.Test;

import com.mm.plaf.lookandfeel.AppLookAndFeel;
import com.solrator.theme.BaseTheme;
import com.solrator.theme.PurpleTheme2;
import com.solrator.theme.RedTheme;

/** The look and feels with a chosen theme, and the extended delegates. */
public class ThemeTest {

    /**
     * This is captured when JUnit builds the test object, which happens once per test method. So
     * it is the look and feel that was active before that test.
     */
    private final LookAndFeel previous = UIManager.getLookAndFeel();

    @After
    public void restore() throws Exception {
        UIManager.setLookAndFeel(previous);
    }

    @Test
    public void chosenThemeRecoloursTheWindow() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Two themes are used, with a different control colour each as checked below, so a
                // leftover colour from the first round would fail the second.
                for (BaseTheme theme : new BaseTheme[] {new PurpleTheme2(), new RedTheme()}) {
                    ExtendedLookAndFeel.setMyCurrentTheme(theme);
                    // The theme is set first, and then a new look and feel instance is installed,
                    // so the colours checked next come from this theme.
                    UIManager.setLookAndFeel(new ExtendedLookAndFeel());
                    assertEquals(theme.getControl(), UIManager.getColor("control"));
                    // This checks both the defaults table and a real paint, because a colour in
                    // the defaults need not be the one a panel paints with.
                    assertEquals(theme.getControl(), paintedBackground());

                    AppLookAndFeel.setActiveTheme(theme);
                    UIManager.setLookAndFeel(new AppLookAndFeel());
                    assertEquals(theme.getControl(), paintedBackground());
                }
                // If both themes had the same control colour, the loop above could not tell them
                // apart.
                assertNotEquals(new PurpleTheme2().getControl(), new RedTheme().getControl());
            } catch (Exception e) {
                // setLookAndFeel throws a checked exception that a Runnable cannot declare, so it
                // is wrapped to fail the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void extendedDelegatesDrawTheirParts() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                ExtendedLookAndFeel.setMyCurrentTheme(new PurpleTheme2());
                UIManager.setLookAndFeel(new ExtendedLookAndFeel());
                JTable table = new JTable(2, 2);
                JMenuBar bar = new JMenuBar();
                JMenu menu = new JMenu("m");
                bar.add(menu);
                JComponent[] parts = {new JButton("b"), new JCheckBox("c"), new JToggleButton("t"),
                    new JList<>(new String[] {"a", "b"}), new JTextField("x"), new JPasswordField("x"),
                    new JScrollBar(), table.getTableHeader(), bar, menu};
                // Each component in the array is paired with the delegate of its own kind. The
                // index order of the array must stay in step with these lines.
                install(parts[0], ExtendedButtonUI.createUI(parts[0]));
                install(parts[1], ExtendedCheckBoxUI.createUI(parts[1]));
                install(parts[2], ExtendedToggleButtonUI.createUI(parts[2]));
                install(parts[3], ExtendedListUI.createUI(parts[3]));
                install(parts[4], ExtendedTextFieldUI.createUI(parts[4]));
                install(parts[5], ExtendedPasswordFieldUI.createUI(parts[5]));
                install(parts[6], ExtendedScrollBarUI.createUI(parts[6]));
                install(parts[7], ExtendedTableHeaderUI.createUI(parts[7]));
                install(parts[8], ExtendedMenuBarUI.createUI(parts[8]));
                install(parts[9], ExtendedMenuUI.createUI(parts[9]));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Swaps a component's delegate for the given one and paints it once into an 80 by 24 image. It
     * fails if the image holds a single colour.
     */
    private static void install(JComponent c, ComponentUI ui) {
        // The current delegate is uninstalled first so that it does not stay attached alongside
        // the new one.
        c.getUI().uninstallUI(c);
        ui.installUI(c);
        // Without a size the component would have no area and any painting would leave the image
        // blank.
        c.setSize(80, 24);
        c.doLayout();
        BufferedImage img = new BufferedImage(80, 24, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setClip(0, 0, 80, 24);
        ui.update(g, c);
        int[] pixels = img.getRGB(0, 0, 80, 24, null, 0, 80);
        // A one-coloured image means only a flat background, or nothing at all, was drawn, so more
        // than one distinct pixel value is required.
        assertTrue(ui.getClass().getSimpleName() + " draws nothing", IntStream.of(pixels).distinct().count() > 1);
    }

    /**
     * Paints a panel with a button at the top and returns the colour at (100, 90). That point is
     * near the bottom of the 200 by 100 panel, so it shows the panel's own background rather than
     * the button.
     */
    private static Color paintedBackground() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JButton("button"), BorderLayout.NORTH);
        panel.setSize(200, 100);
        // Laying out places the button in the north area, so the sampled point below it is left to
        // the panel background.
        panel.doLayout();
        BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        panel.paint(img.getGraphics());
        return new Color(img.getRGB(100, 90));
    }
}
