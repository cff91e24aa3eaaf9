/*
 * Drives the main window's info dialog, help menu and splash through the same buttons, menu items
 * and startup tasks that the window uses. The window is the one TestWindow.start brings up and
 * keeps logged in. Every click and every read of a Swing component runs inside onEdt, so each
 * check sees the work of the click before it. Only the help page, which loads later, is waited for
 * with await. The helpers find components by Action type, by label text or by reading
 * SplashScreen's private static field.
 */
package com.app.gui;

import static com.app.gui.TestWindow.await;
import static com.app.gui.TestWindow.onEdt;
import static com.mm.gui.dialog.DialogJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mm.gui.dialog.SettingsDialog;
import com.mm.gui.splash.SplashScreen;
import com.mm.log.Settings;
import com.mm.util.Resources;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JToolBar;
import javax.swing.JWindow;

import org.junit.Before;
import org.junit.Test;

/** The dialogs, help links and splash of the window, used as the window offers them. */
public class WindowDialogsTest {
  /**
   * Each test gets the same frame, because TestWindow.start launches the program only on its first
   * call and reconnects only when session is null.
   */
  private MainWindow window;

  @Before
  public void start() throws Exception {
    window = TestWindow.start();
  }

  @Test
  public void theInfoDialogShowsTheVersionTextAndIsBuiltOnlyOnce() throws Exception {
    // The toolbar button is found by the class of its Action, not by its text or position.
    AbstractButton info = toolButton(OpenSettingsDialogAction.class);
    // Clicking and reading the dialog in one event-thread task makes sure the action has run
    // before the getter is called.
    SettingsDialog dialog = onEdt(() -> {
      info.doClick();
      return MainWindow.getSettingsDialog(window);
    });
    assertTrue(dialog.isShowing());
    assertTrue(onEdt(() -> shows(dialog, Settings.getDisplayVersion())));
    // Hiding the dialog and clicking again lets assertSame check that a second click reuses the
    // built dialog instead of building another.
    onEdt(() -> {
      dialog.setVisible(false);
      info.doClick();
      return null;
    });
    assertSame(dialog, MainWindow.getSettingsDialog(window));
    assertTrue(dialog.isShowing());
    onEdt(() -> { dialog.setVisible(false); return null; });
  }

  @Test
  public void aHelpMenuLinkOpensItsPageInTheHelpTab() throws Exception {
    // The help menu is taken to be the last menu of the bar, and item 1 is expected to open the
    // about page.
    JMenu help = window.getJMenuBar().getMenu(window.getJMenuBar().getMenuCount() - 1);
    int before = onEdt(() -> window.getTabs().getSelectedIndex());
    onEdt(() -> {
      // Selecting tab 2 first makes the jump to tab 0 observable; if tab 0 were already selected,
      // the assertion would pass without the link doing anything.
      window.getTabs().setSelectedIndex(2);
      help.getItem(1).doClick();
      return null;
    });
    assertEquals(0, window.getTabs().getSelectedIndex());
    await(() -> HelpPanel.aboutUrl.equals(HelpPanel.getBrowser(window.browser).getViewer().getPage()));
    // The earlier selection is restored so that later tests start from the tab they found.
    onEdt(() -> {
      window.getTabs().setSelectedIndex(before);
      return null;
    });
  }

  @Test
  public void theSplashMadeAtStartIsShownByTheWindowsFirstTaskAndDismissedByItsLast() throws Exception {
    assertNull(splash()); // the start made, showed and dismissed it
    // Exactly one hidden JWindow of that exact class, holding a JLabel, must remain from the
    // start; the exact-class check skips JWindow subclasses.
    assertEquals(1, onEdt(() -> Arrays.stream(Window.getWindows())
        .filter(w -> w.getClass() == JWindow.class && !w.isShowing() && find(JLabel.class, w) != null).count()).intValue());
    SplashScreen.showSplash(Resources.loadIcon("")); // as Launcher does before it builds the window
    JWindow shown = onEdt(() -> {
      // The two tasks are run directly on the event thread, so the state can be checked between
      // them.
      new ShowSplashTask(window).run();
      return splash();
    });
    assertTrue(shown.isShowing());
    onEdt(() -> { new FinishStartupTask(window).run(); return null; });
    assertFalse(shown.isShowing());
    assertNull(splash());
  }

  // --- helpers

  private AbstractButton toolButton(Class<?> action) throws Exception {
    return onEdt(() -> {
      for (Component c : find(JToolBar.class, window.getContentPane()).getComponents())
        if (c instanceof AbstractButton && action.isInstance(((AbstractButton) c).getAction()))
          return (AbstractButton) c;
      return null;
    });
  }

  private static boolean shows(Component c, String text) {
    if (c instanceof JLabel && ((JLabel) c).getText().contains(text))
      return true;
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        if (shows(child, text))
          return true;
    return false;
  }

  /**
   * The field is read through reflection with get(null) because it is static; it holds null
   * whenever no splash is current.
   */
  private static JWindow splash() throws Exception {
    Field field = SplashScreen.class.getDeclaredField("window");
    field.setAccessible(true);
    return (JWindow) field.get(null);
  }
}
