package com.app.gui;

class BytesCheckTask implements Runnable {
  private final byte[] bytes;
  
  private final MainWindow window;
  
  BytesCheckTask(MainWindow window, byte[] bytes) {
    this.window = window;
    this.bytes = bytes;
  }
  
  public void run() {
    this.window.dataModel.onDataStored(this.bytes);
  }
}
