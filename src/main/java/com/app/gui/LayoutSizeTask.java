package com.app.gui;

class LayoutSizeTask implements Runnable {
  private final int width;
  
  private final int height;
  
  private final MainWindow window;
  
  LayoutSizeTask(MainWindow window, int width, int height) {
    this.window = window;
    this.width = width;
    this.height = height;
  }
  
  public void run() {
    this.window.getStatusBar().setCounts(this.width, this.height);
  }
}
