package com.app.gui;

import com.mm.model.Message;

class AddBottomItemTask implements Runnable {
  private final String key;
  
  private final Message model;
  
  private final MainWindow window;
  
  AddBottomItemTask(MainWindow window, String key, Message model) {
    this.window = window;
    this.key = key;
    this.model = model;
  }
  
  public void run() {
    this.window.dualTablePanel.addBottomItem(this.key, this.model);
  }
}
