/*
 * Queued last by the MainWindow constructor: saves the frame and panel layouts, then dismisses the
 * splash screen.
 */
package com.app.gui;

import com.mm.gui.splash.SplashScreen;

class FinishStartupTask implements Runnable {
  private final MainWindow window;
  
  FinishStartupTask(MainWindow window) {
    this.window = window;
  }
  
  public void run() {
    this.window.saveLayout();
    SplashScreen.dismiss();
  }
}
