package com.app.gui;

import javax.swing.SwingUtilities;

/** Starts the program once per test run, as its start command does, and hands out its window. */
public class TestWindow {
  public static synchronized MainWindow start() throws Exception {
    if (Launcher.getFrame() == null)
      Launcher.main(new String[0]);
    settle();
    return Launcher.getFrame();
  }

  /** Lets the tasks that the window has queued run. */
  public static void settle() throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
  }
}
