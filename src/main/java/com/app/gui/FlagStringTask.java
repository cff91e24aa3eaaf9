package com.app.gui;

class FlagStringTask implements Runnable {
  private final String text;
  
  private final MainWindow window;
  
  FlagStringTask(MainWindow window, String text) {
    this.window = window;
    this.text = text;
  }
  
  public void run() {
    this.window.progressState.setActive(true, this.text);
  }
}
