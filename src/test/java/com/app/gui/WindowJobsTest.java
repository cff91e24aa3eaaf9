/*
 * Tries the window's own controls against the core that TestWindow keeps running: typing in the
 * console, pasting links, clicking the status bar, the log-in dialog, and the connect, reset,
 * disconnect and core-start actions. Each test then checks the window's tables, tabs, title and
 * session. All tests share one window and one core. A test that drops the session relies on the
 * next TestWindow.start to connect again, and the delete test pastes a link back so that later
 * tests find a row. Network answers are checked with await, which polls for about five seconds.
 * Settings written for an action are removed right after it or in a finally block.
 */
package com.app.gui;

import static com.app.gui.TestWindow.await;
import static com.app.gui.TestWindow.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mm.log.Settings;
import com.mm.model.Control;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;

import javax.swing.JLabel;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The jobs of the window's own controls, tried as a user tries them, against the stand-in core. */
public class WindowJobsTest {
  /** A link as the pasted-link parser takes it (its markers are hidden), naming a held record by its digest. */
  private static String link(String digest) {
    // The tests pass a different digest each time and expect the top table to grow by exactly one
    // row per link.
    return "abcde|fghijkl|name|" + digest;
  }

  private MainWindow window;

  @Before
  public void connect() throws Exception {
    window = TestWindow.start();
  }

  private int topRows() {
    // TestWindow.get turns any failure into an AssertionError, so these counters can be used
    // inside await conditions, which cannot throw checked exceptions.
    return TestWindow.get(() -> DualTablePanel.getTable(window.dualTablePanel).getRowCount());
  }

  private int resultTabs() {
    return TestWindow.get(() -> SearchPanel.getTabbedPane(window.searchPanel).getTabCount());
  }

  @Test
  public void connectingLogsInAndShowsTheServerInTheTitleAndTabs() throws Exception {
    // The title must name the loopback host and the core's port that TestWindow.connect used.
    assertTrue(window.getTitle().contains("127.0.0.1:" + TestWindow.port()));
    assertTrue(window.getTabs().isEnabled());
    // The control's flags must equal exactly these three bits together; any extra or missing flag
    // fails the check.
    assertEquals(Control.FLAG_WARN | Control.FLAG_ERROR | Control.FLAG_HALT, window.getControl().getFlags());
  }

  @Test
  public void losingTheConnectionIsShown() throws Exception {
    // The control's private socket is reached by reflection. After shutdownInput, reads on it see
    // end of stream.
    java.lang.reflect.Field socket = Control.class.getDeclaredField("socket");
    socket.setAccessible(true);
    ((Socket) socket.get(window.control)).shutdownInput();   // as when the core drops the link
    // Once session is null, the next test's TestWindow.start connects again.
    await(() -> window.session == null && !window.getTabs().isEnabled());
  }

  @Test
  public void aLineTypedInTheConsoleStartsASearchWhoseAnswerFillsTheSearchTabAndFlushEndsIt() throws Exception {
    // Tab counts are taken relative to the start, because earlier tests may have left result tabs
    // open.
    int tabs = resultTabs();
    typeInConsole("alpha");
    await(() -> resultTabs() == tabs + 1);
    assertTrue(window.progressState.isActive());
    assertFalse(window.editButton.isEnabled()); // Open
    assertTrue(window.saveButton.isEnabled());  // Flush
    onEdt(() -> {
      window.saveButton.doClick();
      return null;
    });
    // After Flush, progress ends and both buttons go back to their idle states.
    await(() -> !window.progressState.isActive() && window.editButton.isEnabled() && !window.saveButton.isEnabled());
  }

  private void typeInConsole(String text) throws Exception {
    // Characters go in as KEY_TYPED events and Enter as KEY_PRESSED, dispatched straight to the
    // log panel, so keyboard focus is not needed.
    onEdt(() -> {
      for (char c : text.toCharArray())
        window.getLogPanel().dispatchEvent(new KeyEvent(window.getLogPanel(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
      window.getLogPanel().dispatchEvent(new KeyEvent(window.getLogPanel(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
      return null;
    });
  }

  @Test
  public void pastedLinksReachTheCoreAndComeBackAsTransfers() throws Exception {
    int before = topRows();
    paste(link("000102030405060708090a0b0c0d0e0f"));
    await(() -> topRows() == before + 1);
  }

  private void paste(String text) throws Exception {
    onEdt(() -> {
      // The action reads the system clipboard, so the link is placed there first; a null owner
      // means nothing is told when the contents are later replaced.
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
      new PasteLinksAction(window, window).actionPerformed(null);
      return null;
    });
  }

  @Test
  public void aSecondStartHandsItsArgumentToTheRunningOneWhateverTheSettingsHold() throws Exception {
    int before = topRows();
    Settings.setProperty("", "1"); // all keys are hidden and share one: a saved count stands where the port would
    Settings.saveProperties();
    // A second JVM is started with the same java binary and class path and the link as its only
    // argument. It must exit within 30 seconds, and the running window must add the row.
    Process second = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), Launcher.class.getName(), link("303132333435363738393a3b3c3d3e3f"))
        .inheritIO().start();
    try {
      assertTrue(second.waitFor(30, java.util.concurrent.TimeUnit.SECONDS));
      await(() -> topRows() == before + 1);
    } finally {
      // destroy ends the second process if it did not exit in time, and the setting is removed so
      // that later tests do not read it.
      second.destroy();
      Settings.removeProperty("");
    }
  }

  @Test
  public void aHandedOnLinkWithAStrayPercentStillReachesTheCore() throws Exception {
    int before = topRows();
    // The name field here ends in a lone percent sign.
    byte[] text = "abcde|fghijkl|100%|000102030405060708090a0b0c0d0e0f".getBytes();
    // A datagram socket on any free local port is enough to send the link as one packet to the
    // loopback address; try-with-resources closes it right after.
    try (DatagramSocket second = new DatagramSocket()) { // as a second start hands on its argument
      second.send(new DatagramPacket(text, text.length, InetAddress.getLoopbackAddress(), 4664));
    }
    await(() -> topRows() == before + 1);
  }

  @Test
  public void theLogInDialogSendsItsUserAndPasswordAndTheCoreRefusesWrongOnes() throws Exception {
    onEdt(() -> {
      // The dialog's private fields are filled by reflection and its default button is pressed; a
      // refused log-in has to leave session null.
      new ShowLoginDialogAction(window, window).actionPerformed(null);
      com.mm.gui.dialog.LoginDialog dialog = MainWindow.getLoginDialog(window);
      ((javax.swing.JTextField) TestWindow.field(dialog, "usernameField")).setText("user");
      ((javax.swing.JTextField) TestWindow.field(dialog, "passwordField")).setText("wrong");
      dialog.getRootPane().getDefaultButton().doClick();
      return null;
    });
    await(() -> window.session == null);
  }

  @Test
  public void deleteAfterConfirmationEmptiesTheTransfers() throws Exception {
    // Connecting again first gives the delete a live session with the transfers the core holds.
    TestWindow.connect(window);
    assertTrue(topRows() > 0);
    Settings.setProperty("", "no confirmation");
    onEdt(() -> {
      new ConfirmDeleteAction(window, window).actionPerformed(null);
      return null;
    });
    // The setting can be removed at once, because invokeAndWait inside onEdt returns only after
    // the action has run.
    Settings.removeProperty("");
    await(() -> topRows() == 0);
    paste(link("202122232425262728292a2b2c2d2e2f")); // the core holds a transfer again for the tests that follow
  }

  @Test
  public void resetConnectsAgain() throws Exception {
    Control before = window.session;
    Settings.setProperty("", "no confirmation");
    onEdt(() -> {
      new ResetConnectionAction(window, window).actionPerformed(null);
      return null;
    });
    Settings.removeProperty("");
    // The session must be a new object, distinct from the one held before, and connected; that
    // shows the reset made a new link instead of keeping the old one.
    await(() -> window.session != null && window.session != before && window.session.isConnected());
    Thread.sleep(300); // the answers to the new log-in fill the tabs before the next test
    TestWindow.settle();
  }

  @Test
  public void disconnectEndsTheSessionAndLeavesTheWindowAsOnALostLink() throws Exception {
    onEdt(() -> {
      new DisconnectAction(window, window).actionPerformed(null);
      return null;
    });
    // The state checked here is the same one the lost-link test waits for: no session, control not
    // connected, tabs disabled.
    await(() -> window.session == null && !window.getControl().isConnected() && !window.getTabs().isEnabled());
    assertFalse(window.getTitle().contains("127.0.0.1:" + TestWindow.port()));
  }

  @Test
  public void theStatusBarToggleHidesAndShowsTheConsole() throws Exception {
    // The console toggle is taken to be the last component of the status bar.
    JLabel toggle = onEdt(() -> (JLabel) window.getStatusBar().getComponent(window.getStatusBar().getComponentCount() - 1));
    click(toggle);
    assertFalse(onEdt(() -> window.getLogPanel().isVisible()));
    click(toggle);
    assertTrue(onEdt(() -> window.getLogPanel().isVisible()));
  }

  private static void click(JLabel label) throws Exception {
    onEdt(() -> {
      // The click is one left-button click at (1,1), dispatched straight to the label so its mouse
      // listener runs without a real pointer.
      label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
      return null;
    });
  }

  @Test
  public void openFileStartsTheLocalCoreNamedInTheOptions() throws Exception {
    int port;
    // Binding port 0 lets the system pick a free port; closing the socket right away leaves that
    // port for the started core to bind.
    try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
      port = free.getLocalPort();
    }
    File script = File.createTempFile("core", ".sh");
    script.deleteOnExit();
    // The script runs StubCore on the chosen port with the absolute path of the data file, so it
    // works from any working directory.
    Files.writeString(script.toPath(), "#!/bin/sh\nexec java -cp " + System.getProperty("java.class.path") + " StubCore "
        + port + " " + new File("stubs/core-data.txt").getAbsolutePath() + "\n");
    script.setExecutable(true);
    Settings.setProperty("", script.getAbsolutePath());
    try {
      assertTrue(window.startCore());
      await(() -> window.process != null);
      final int corePort = port;
      // Polls by opening a TCP connection until the started core accepts on its port.
      await(() -> {
        try (Socket socket = new Socket("127.0.0.1", corePort)) {
          return true;
        } catch (Exception e) {
          return false;
        }
      });
    } finally {
      Settings.removeProperty("");
      // stopCore runs in finally, so the core process is ended even when a check fails; the await
      // after it checks that process was cleared.
      MainWindow.stopCore();
    }
    await(() -> window.process == null);
  }

  @Test
  public void reconnectWaitsForTheStartedCoreWithoutHoldingTheEventThread() throws Exception {
    Assume.assumeFalse(Control.isServerReachable()); // no core answers on this machine yet
    File script = File.createTempFile("core", ".sh");
    script.deleteOnExit();
    // The script only sleeps one second and exits, so process is expected to appear and then
    // become null again.
    Files.writeString(script.toPath(), "#!/bin/sh\nsleep 1\n");
    script.setExecutable(true);
    Settings.setProperty("", script.getAbsolutePath());
    try {
      long start = System.currentTimeMillis();
      onEdt(() -> {
        new ReconnectAction(window, window).actionPerformed(null);
        return null;
      });
      // The action must return within one second, shorter than the script's sleep, so it cannot be
      // waiting for the core on the event thread.
      assertTrue(System.currentTimeMillis() - start < 1000);
    } finally {
      Settings.removeProperty("");
    }
    await(() -> window.process != null);
    await(() -> window.process == null);
  }

  @Test
  public void withoutACoreProgramOpenFileStartsNothing() {
    // With the core-program setting removed, startCore must report false and leave process null.
    Settings.removeProperty("");
    assertFalse(window.startCore());
    assertNull(window.process);
  }
}
