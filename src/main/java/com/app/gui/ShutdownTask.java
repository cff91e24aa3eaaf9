package com.app.gui;

import com.mm.gui.splash.SplashScreen;

class ShutdownTask implements Runnable {
  private final MainWindow window;
  
  ShutdownTask(MainWindow window) {
    this.window = window;
  }
  
  public void run() {
    this.window.saveLayout();
    SplashScreen.dismiss();
  }
}
