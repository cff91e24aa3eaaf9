package com.app.gui;

class SetCountsTask implements Runnable {
  private final int count;
  
  private final int total;
  
  private final MainWindow window;
  
  SetCountsTask(MainWindow window, int count, int total) {
    this.window = window;
    this.count = count;
    this.total = total;
  }
  
  public void run() {
    this.window.getStatusBar().setCounts(this.count, this.total);
  }
}
