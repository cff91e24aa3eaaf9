package com.app.gui;

class IndexTask implements Runnable {
  private final int index;
  
  private final MainWindow window;
  
  IndexTask(MainWindow window, int index) {
    this.window = window;
    this.index = index;
  }
  
  public void run() {
    this.window.getTabs().setSelectedIndex(this.index);
  }
}
