package com.app.gui;

import com.mm.model.Message;

class PairUpdateTask implements Runnable {
  private final String key;
  
  private final Message model;
  
  private final MainWindow window;
  
  PairUpdateTask(MainWindow window, String key, Message model) {
    this.window = window;
    this.key = key;
    this.model = model;
  }
  
  public void run() {
    this.window.dataModel.addBottomItem(this.key, this.model);
  }
}
