package com.app.gui;

import com.mm.model.Message;

class AppendResultTask implements Runnable {
  private final Message model;
  
  private final MainWindow window;
  
  AppendResultTask(MainWindow window, Message model) {
    this.window = window;
    this.model = model;
  }
  
  public void run() {
    this.window.searchPanel.appendResult(this.model);
  }
}
