package com.app.gui;

class BytesShowTask implements Runnable {
  private final byte[] bytes;
  
  private final MainWindow window;
  
  BytesShowTask(MainWindow window, byte[] bytes) {
    this.window = window;
    this.bytes = bytes;
  }
  
  public void run() {
    this.window.dataModel.removeBottomItemByHash(this.bytes);
  }
}
