package com.app.gui;

class BytesSendTask implements Runnable {
  private final byte[] bytes;
  
  private final MainWindow window;
  
  BytesSendTask(MainWindow window, byte[] bytes) {
    this.window = window;
    this.bytes = bytes;
  }
  
  public void run() {
    this.window.dataModel.highlightMatchingRow(this.bytes);
  }
}
