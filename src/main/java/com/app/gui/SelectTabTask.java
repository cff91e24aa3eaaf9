package com.app.gui;

class SelectTabTask implements Runnable {
  private final int index;
  
  private final MainWindow window;
  
  SelectTabTask(MainWindow window, int index) {
    this.window = window;
    this.index = index;
  }
  
  public void run() {
    this.window.getTabs().setSelectedIndex(this.index);
  }
}
