package com.app.gui;

class StringDescTask implements Runnable {
  private final String text;
  
  private final MainWindow window;
  
  StringDescTask(MainWindow window, String text) {
    this.window = window;
    this.text = text;
  }
  
  public void run() {
    this.window.detailPanel.showStatus(this.text);
  }
}
