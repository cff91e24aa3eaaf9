package com.app.gui;

class NoOpAltTask implements Runnable {
  private final MainWindow window;
  
  NoOpAltTask(MainWindow window) {
    this.window = window;
  }
  
  public void run() {}
}
