package com.app.gui;

class SearchStatusTask implements Runnable {
  private final String text;
  
  private final MainWindow window;
  
  SearchStatusTask(MainWindow window, String text) {
    this.window = window;
    this.text = text;
  }
  
  public void run() {
    this.window.searchPanel.showStatus(this.text);
  }
}
