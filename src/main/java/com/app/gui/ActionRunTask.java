package com.app.gui;

import com.mm.gui.splash.SplashScreen;

class ActionRunTask implements Runnable {
  private final MainWindow window;
  
  ActionRunTask(MainWindow window) {
    this.window = window;
  }
  
  public void run() {
    SplashScreen.display();
  }
}
