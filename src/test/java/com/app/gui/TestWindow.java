package com.app.gui;

import static org.junit.Assert.assertTrue;

import com.mm.gui.dialog.ServerEntry;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/**
 * Starts the program once per test run, as its start command does, and one stand-in core (stubs/StubCore, with
 * the shipped data) that the window stays logged in to; a test that drops the link connects again.
 */
public class TestWindow {
  public static Object core;

  public static synchronized MainWindow start() throws Exception {
    if (Launcher.getFrame() == null) {
      Launcher.main(new String[0]);
      core = Class.forName("StubCore").getConstructor(int.class, String.class, String.class, String.class)
          .newInstance(0, "stubs/core-data.txt", "user", "secret");
      core.getClass().getMethod("start").invoke(core);
    }
    if (Launcher.getFrame().session == null)
      connect(Launcher.getFrame());
    settle();
    return Launcher.getFrame();
  }

  public static int port() throws Exception {
    return (Integer) core.getClass().getMethod("getPort").invoke(core);
  }

  /** Connects the window to the core through its own connect path and waits for the log-in. */
  public static void connect(MainWindow window) throws Exception {
    Object before = window.session;
    window.connectTo(new ServerEntry("127.0.0.1", port(), "user", "secret", true));
    await(() -> window.session != null && window.session != before && window.session.isConnected());
    Thread.sleep(300);
    settle();
  }

  public static void await(BooleanSupplier condition) throws Exception {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
      Thread.sleep(50);
    settle();
    assertTrue(condition.getAsBoolean());
  }

  public static <T> T onEdt(Callable<T> call) throws Exception {
    AtomicReference<T> result = new AtomicReference<T>();
    AtomicReference<Exception> error = new AtomicReference<Exception>();
    SwingUtilities.invokeAndWait(() -> {
      try {
        result.set(call.call());
      } catch (Exception e) {
        error.set(e);
      }
    });
    if (error.get() != null)
      throw error.get();
    return result.get();
  }

  /** onEdt for conditions: a failure becomes an AssertionError. */
  public static <T> T get(Callable<T> call) {
    try {
      return onEdt(call);
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /** A private field of a window part or of the stand-in core. */
  @SuppressWarnings("unchecked")
  public static <T> T field(Object owner, String name) throws Exception {
    java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return (T) f.get(owner);
  }

  /** Lets the tasks that the window has queued run. */
  public static void settle() throws Exception {
    SwingUtilities.invokeAndWait(() -> {});
  }
}
