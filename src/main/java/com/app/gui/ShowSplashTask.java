/*
 * Runnable that shows the splash screen by calling SplashScreen.display.
 */
package com.app.gui;

import com.mm.gui.splash.SplashScreen;

class ShowSplashTask implements Runnable {
  private final MainWindow window;
  
  ShowSplashTask(MainWindow window) {
    this.window = window;
  }
  
  public void run() {
    SplashScreen.display();
  }
}
