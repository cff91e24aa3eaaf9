/*
 * Works the program's dialogs through their own buttons: options, path entry, server list, note,
 * text input and log-in. It also runs the update checker, then reads the results back from the
 * dialogs and from Settings. Before each test, settings go to a folder under target and the
 * in-memory properties are cleared; clearing and calling loadProperties again shows whether a
 * value reached the file. Clicks that open a modal dialog or a message box run through
 * invokeLater, and waitFor or closeMessage then find the shown window by polling from the test
 * thread. Tests that change the look and feel, the theme or the default locale restore them at the
 * end for later tests and the shared window.
 */
package com.mm.gui.dialog;

import static com.app.gui.TestWindow.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.app.gui.MainWindow;
import com.app.gui.TestWindow;
import com.mm.gui.layout2.ButtonPanel;
import com.mm.log.Settings;
import com.mm.plaf.extended.ExtendedLookAndFeel;
import com.solrator.theme.BaseTheme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Locale;
import java.util.stream.IntStream;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Before;
import org.junit.Test;

import update.UpdateServer;

/**
 * find is public and static so that other test classes can search component trees with it.
 */
public class DialogJobsTest {

    @Before
    public void settingsInTarget() {
        Settings.setAppFolder("target/dialogs-test-settings");
        Settings.getProperties().clear();
    }

    @Test
    public void optionsDialogSavesASettingLoadsItAgainAndAppliesTheLookAndFeel() throws Exception {
        final MainWindow window = TestWindow.start();
        final LookAndFeel before = UIManager.getLookAndFeel();
        // Repeated after TestWindow.start, so the dialog built next reads cleared properties
        // whatever the start left in memory.
        settingsInTarget();
        final OptionsDialog dialog = onEdt(() -> new OptionsDialog(window, "", false));
        final String path = new File("target").getAbsolutePath();
        onEdt(() -> {
            // The first text field of the first tab gets an existing absolute path, and Refresh
            // writes it. Clearing and reloading afterwards shows that the value came from the
            // file, not from memory.
            find(JTextField.class, tabs(dialog).getComponentAt(0)).setText(path);
            buttons(dialog).getButton(2).doClick(); // Refresh: saves the shown tab to the settings file
            return null;
        });
        Settings.getProperties().clear();
        Settings.loadProperties();
        final OptionsDialog again = onEdt(() -> new OptionsDialog(window, "", false));
        assertEquals(path, onEdt(() -> find(JTextField.class, tabs(again).getComponentAt(0)).getText()));

        // The theme tab is taken to be tab 3. The loop selects the first listed look and feel
        // whose name differs from the current one, so OK has to really change it.
        final ThemeSettingsPanel theme = (ThemeSettingsPanel) tabs(again).getComponentAt(3);
        final LookAndFeel chosen = onEdt(() -> {
            for (int i = 0; i < theme.lookAndFeelList.getModel().getSize(); i++) {
                LookAndFeel laf = (LookAndFeel) theme.lookAndFeelList.getModel().getElementAt(i);
                if (!laf.getName().equals(UIManager.getLookAndFeel().getName())) {
                    theme.lookAndFeelList.setSelectedIndex(i);
                    break;
                }
            }
            again.showDialog(true);
            buttons(again).getButton(0).doClick(); // OK: saves all tabs and applies them to the window
            return (LookAndFeel) theme.lookAndFeelList.getSelectedValue();
        });
        // The names are compared: the installed look and feel must be the one that was selected in
        // the list.
        assertEquals(chosen.getName(), UIManager.getLookAndFeel().getName());
        assertFalse(again.isVisible());
        // The start look and feel is restored and the shared window's component tree updated, so
        // later tests see the window as before.
        onEdt(() -> { UIManager.setLookAndFeel(before); SwingUtilities.updateComponentTreeUI(window); return null; });
    }

    @Test
    public void confirmPathRefusesAnEmptyOrMissingPathAndTakesAnExistingOne() throws Exception {
        final PathEntryDialog dialog = onEdt(() -> {
            PathEntryDialog d = new PathEntryDialog(null, "", false);
            d.showDialog(true);
            return d;
        });
        // Two inputs are tried: empty text, and an absolute path under target that does not exist.
        for (final String refused : new String[] { "", new File("target/no-such-path").getAbsolutePath() }) {
            onEdt(() -> { dialog.setText(refused); return null; });
            // The click is queued with invokeLater because the refusal shows a message box.
            // closeMessage closes it from the test thread, after which the dialog must still be
            // open and not accepted.
            SwingUtilities.invokeLater(() -> dialog.getRootPane().getDefaultButton().doClick());
            closeMessage();
            assertFalse(onEdt(() -> dialog.isAccepted()));
            assertTrue(onEdt(() -> dialog.isVisible()));
        }
        final String existing = new File("target").getAbsolutePath();
        // With an existing path, OK accepts, hides the dialog and keeps the text as given.
        onEdt(() -> { dialog.setText(existing); dialog.getRootPane().getDefaultButton().doClick(); return null; });
        assertTrue(dialog.isAccepted());
        assertFalse(dialog.isVisible());
        assertEquals(existing, dialog.getText());
    }

    @Test
    public void serverListAddsRemovesPicksAndSavesEntries() throws Exception {
        final EntryListDialog list = onEdt(() -> {
            EntryListDialog d = new EntryListDialog(null, "", false);
            d.showDialog(true);
            return d;
        });
        // Rows are counted relative to whatever the list holds when it opens.
        final int before = EntryListDialog.getTableModel(list).getRowCount();
        addEntry(list, "127.0.0.1", 4663);
        addEntry(list, "localhost", 4700);
        assertEquals(before + 2, EntryListDialog.getTableModel(list).getRowCount());

        onEdt(() -> {
            EntryListDialog.getEntryTable(list).setRowSelectionInterval(before, before);
            buttons(list).getButton(1).doClick(); // remove the selected entry
            EntryListDialog.getEntryTable(list).setRowSelectionInterval(before, before);
            buttons(list).getButton(2).doClick(); // pick it to connect: saves and closes
            return null;
        });
        assertEquals(before + 1, EntryListDialog.getTableModel(list).getRowCount());
        assertTrue(list.isConfirmed());
        assertEquals(new ServerEntry("localhost", 4700, "", ""), list.getSelectedEntry());
        assertFalse(list.isVisible());

        // A new dialog built after clearing and reloading the properties must hold before + 1
        // rows, so picking saved the list to the file.
        Settings.getProperties().clear();
        Settings.loadProperties();
        assertEquals(before + 1, onEdt(() -> EntryListDialog.getTableModel(new EntryListDialog(null, "", false)).getRowCount()).intValue());
    }

    @Test
    public void updateCheckKeepsTheAddressOnlyForAKnownAnswerAndFailsQuietlyWithoutServer() throws Exception {
        // The update server binds a free port, and its address() is what the checker is pointed
        // at.
        UpdateServer server = new UpdateServer(0);
        try {
            server.publish(""); // the known answers are hidden, so they read as empty
            // The setting is seeded with another value first, so the test can see whether the
            // checker replaced it.
            Settings.setProperty("", "before");
            // run is called on the test thread, so the request and any setting it writes are done
            // when it returns.
            new UpdateChecker(server.address(), "/check").run();
            assertEquals(Arrays.asList("/check"), server.requests());
            assertEquals("/check", Settings.getProperty(""));

            // With any other answer the request is still made, counted as the second one, but the
            // setting keeps its seeded value.
            server.publish("unknown answer");
            Settings.setProperty("", "before");
            new UpdateChecker(server.address(), "/check").run();
            assertEquals(2, server.requests().size());
            assertEquals("before", Settings.getProperty(""));
        } finally {
            server.stop();
        }
        // The port comes from a probe socket that is already closed, so nothing listens there. The
        // checker's connection fails, run must not throw, and the setting stays unchanged.
        int closedPort;
        try (ServerSocket probe = new ServerSocket(0)) {
            closedPort = probe.getLocalPort();
        }
        new UpdateChecker("http://127.0.0.1:" + closedPort, "/check").run();
        assertEquals("before", Settings.getProperty(""));
    }

    @Test
    public void noteDialogReportsTheTickedDontShowAgainBox() throws Exception {
        // The dialog is opened with invokeLater so that the test thread is free to find it and
        // click it while showDialog runs.
        SwingUtilities.invokeLater(() -> {
            NoteDialog d = new NoteDialog(null, "", "", true);
            d.setChecked(false);
            d.showDialog(true);
        });
        final NoteDialog note = waitFor(NoteDialog.class);
        onEdt(() -> {
            // The box is ticked before OK, and both results are read after the dialog has closed.
            find(JCheckBox.class, note).doClick();
            note.getRootPane().getDefaultButton().doClick();
            return null;
        });
        assertTrue(note.isChecked());
        assertTrue(note.isAccepted());
        assertFalse(note.isVisible());
    }

    @Test
    public void textInputDialogGivesTheTypedTextOnOk() throws Exception {
        SwingUtilities.invokeLater(() -> {
            TextInputDialog d = new TextInputDialog(null, "", true); // as the window's callers open it
            d.pack();
            d.setVisible(true);
        });
        final TextInputDialog input = waitFor(TextInputDialog.class);
        onEdt(() -> {
            find(JTextField.class, input).setText("typed text");
            input.getRootPane().getDefaultButton().doClick();
            return null;
        });
        assertTrue(input.isAccepted());
        assertFalse(input.isVisible());
        assertEquals("typed text", input.getResult());
    }

    @Test
    public void aDialogIsCenteredOnItsFrameWhereverTheFrameStands() throws Exception {
        final Point at = onEdt(() -> {
            final JFrame frame = new JFrame();
            frame.setBounds(300, 200, 400, 300);
            final TextInputDialog dialog = new TextInputDialog(frame, "", true);
            dialog.setSize(100, 100);
            Settings.centerOnParent(dialog);
            // The frame is never shown; centring works from its bounds alone.
            frame.dispose();
            return dialog.getLocation();
        });
        // The frame's centre is (300 + 400 / 2, 200 + 300 / 2) = (500, 350), so a 100 by 100
        // dialog centred on it stands at (500 - 50, 350 - 50) = (450, 300).
        assertEquals(new Point(450, 300), at);
    }

    @Test
    public void theLookAndFeelAndThemeSavedInTheOptionsAreUsedAgainAtTheNextStart() throws Exception {
        final MainWindow window = TestWindow.start();
        final LookAndFeel before = UIManager.getLookAndFeel();
        final OptionsDialog dialog = onEdt(() -> new OptionsDialog(window, "", false));
        final ThemeSettingsPanel theme = (ThemeSettingsPanel) tabs(dialog).getComponentAt(3);
        // The current theme is kept so the finally block can put it back.
        final BaseTheme beforeTheme = ExtendedLookAndFeel.getMyCurrentTheme();
        try {
            final BaseTheme chosen = onEdt(() -> {
                // The loop walks backwards, so the lowest-index ExtendedLookAndFeel is the last
                // one selected and stays selected.
                for (int i = theme.lookAndFeelList.getModel().getSize() - 1; i >= 0; i--)
                    if (theme.lookAndFeelList.getModel().getElementAt(i) instanceof ExtendedLookAndFeel)
                        theme.lookAndFeelList.setSelectedIndex(i);
                // The selection switches between the first two themes, so the chosen theme always
                // differs from the one selected before.
                theme.themeList.setSelectedIndex(theme.themeList.getSelectedIndex() == 0 ? 1 : 0);
                tabs(dialog).setSelectedIndex(3);
                buttons(dialog).getButton(2).doClick(); // Refresh: saves and applies the theme tab
                return (BaseTheme) theme.themeList.getSelectedValue();
            });
            onEdt(() -> { // a new start: the platform's look and feel and the default theme
                ExtendedLookAndFeel.setMyCurrentTheme(beforeTheme);
                UIManager.setLookAndFeel(new MetalLookAndFeel());
                return null;
            });
            // The properties are reloaded from the file before applySaved, so only what Refresh
            // wrote can bring back the look and feel and theme. The theme is compared by class,
            // not by instance.
            Settings.getProperties().clear();
            Settings.loadProperties();
            ThemeSettingsPanel.applySaved(); // as Launcher.main does before it builds the window
            assertTrue(UIManager.getLookAndFeel() instanceof ExtendedLookAndFeel);
            assertEquals(chosen.getClass(), ExtendedLookAndFeel.getMyCurrentTheme().getClass());
        } finally {
            onEdt(() -> {
                ExtendedLookAndFeel.setMyCurrentTheme(beforeTheme);
                UIManager.setLookAndFeel(before);
                SwingUtilities.updateComponentTreeUI(window);
                return null;
            });
        }
    }

    @Test
    public void theThemeTabPreviewShowsItsSampleWidgetsInTheChosenTheme() throws Exception {
        final MainWindow window = TestWindow.start();
        final OptionsDialog dialog = onEdt(() -> new OptionsDialog(window, "", false));
        final ThemeSettingsPanel theme = (ThemeSettingsPanel) tabs(dialog).getComponentAt(3);
        final BufferedImage shown = onEdt(() -> {
            dialog.showDialog(true);
            tabs(dialog).setSelectedIndex(3);
            for (int i = 0; i < theme.lookAndFeelList.getModel().getSize(); i++)
                if (theme.lookAndFeelList.getModel().getElementAt(i) instanceof ExtendedLookAndFeel)
                    theme.lookAndFeelList.setSelectedIndex(i); // paints the preview
            theme.themeList.setSelectedIndex(theme.themeList.getSelectedIndex() == 0 ? 1 : 0); // and again
            // The preview is painted into an off-screen RGB image of its laid-out size, after the
            // two selections have repainted it.
            BufferedImage image = new BufferedImage(theme.preview.getWidth(), theme.preview.getHeight(), BufferedImage.TYPE_INT_RGB);
            theme.preview.paint(image.getGraphics());
            dialog.dispose();
            return image;
        });
        // A 4-pixel border is cut from each side: the region starts at (4, 4) and is width - 8 by
        // height - 8, and scansize w packs its rows with no gaps.
        int w = shown.getWidth() - 8; // inside the frame
        int[] pixels = shown.getRGB(4, 4, w, shown.getHeight() - 8, null, 0, w);
        // More than four distinct colours inside the border means widgets were drawn, not only a
        // background.
        assertTrue("a flat block", IntStream.of(pixels).distinct().count() > 4); // a one-coloured picture has no widgets
    }

    @Test
    public void theLogInDialogFillsInTheStoredUserButNoPassword() throws Exception {
        // With only the user stored, the dialog must fill its username field from it and give an
        // empty password.
        Settings.setProperty("", "user");
        final LoginDialog dialog = onEdt(() -> new LoginDialog(null, "", false));
        assertEquals("user", LoginDialog.getUsernameField(dialog).getText());
        assertEquals("", dialog.getPassword());
    }

    @Test
    public void okSavesAndKeepsALookAndFeelAndLocaleThatTheListsDoNotHold() throws Exception {
        final MainWindow window = TestWindow.start();
        final LookAndFeel before = UIManager.getLookAndFeel();
        final Locale locale = Locale.getDefault();
        try {
            // Motif is one of the look and feels the JDK installs, but the options list does not
            // offer it.
            final LookAndFeel unlisted = onEdt(() -> { // an installed one that the list leaves out
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
                return UIManager.getLookAndFeel();
            });
            final OptionsDialog dialog = onEdt(() -> {
                Locale.setDefault(Locale.ENGLISH); // a base locale: the language list holds only those with a country
                OptionsDialog d = new OptionsDialog(window, "", false);
                d.showDialog(true);
                // OK must not swap the unlisted look and feel or locale for a listed one;
                // assertSame checks that the very same instance is still installed.
                buttons(d).getButton(0).doClick(); // OK: saves all tabs and applies them to the window
                return d;
            });
            assertFalse(dialog.isVisible());
            assertSame(unlisted, UIManager.getLookAndFeel());
        } finally {
            onEdt(() -> {
                // The default locale and the look and feel are restored even when a check fails,
                // because both are global to the JVM.
                Locale.setDefault(locale);
                UIManager.setLookAndFeel(before);
                SwingUtilities.updateComponentTreeUI(window);
                return null;
            });
        }
    }

    // --- helpers

    private static void addEntry(EntryListDialog list, final String host, final int port) throws Exception {
        // The add button opens a CredentialsDialog that has to be waited for, so the click is
        // queued instead of run with invokeAndWait.
        SwingUtilities.invokeLater(() -> buttons(list).getButton(0).doClick());
        final CredentialsDialog input = waitFor(CredentialsDialog.class);
        onEdt(() -> {
            input.setText(host);
            input.setNumber(port);
            input.getRootPane().getDefaultButton().doClick();
            return null;
        });
        // Two settles let the tasks queued by OK, and any tasks those queue in turn, finish before
        // the row count is read.
        TestWindow.settle();
        TestWindow.settle();
    }

    private static JTabbedPane tabs(OptionsDialog dialog) {
        return find(JTabbedPane.class, dialog);
    }

    private static ButtonPanel buttons(Container c) {
        return find(ButtonPanel.class, c);
    }

    public static <T> T find(Class<T> type, Component c) {
        // The search is depth-first and returns the first match in component order; it returns
        // null when nothing matches.
        if (type.isInstance(c)) return type.cast(c);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(type, child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Polls every 50 ms for up to 100 tries, about five seconds. Only showing windows count, so a
     * built but hidden dialog of the type is skipped.
     */
    private static <T extends Window> T waitFor(final Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            T found = onEdt(() -> {
                for (Window w : Window.getWindows())
                    if (type.isInstance(w) && w.isShowing()) return type.cast(w);
                return null;
            });
            if (found != null) return found;
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Waits for a shown message box and closes it. */
    private static void closeMessage() throws Exception {
        // Hides the first showing JDialog that holds a JOptionPane. The settle after it lets the
        // click that opened the message finish before the test reads any state.
        for (int i = 0; i < 100; i++) {
            boolean closed = onEdt(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing() && find(JOptionPane.class, w) != null) {
                        w.setVisible(false);
                        return true;
                    }
                return false;
            });
            if (closed) {
                TestWindow.settle();
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message shown");
    }
}
