package com.app.gui;

import com.mm.model.Message;

class ModelUpdateTask implements Runnable {
  private final Message model;
  
  private final MainWindow window;
  
  ModelUpdateTask(MainWindow window, Message model) {
    this.window = window;
    this.model = model;
  }
  
  public void run() {
    this.window.detailPanel.appendResult(this.model);
  }
}
