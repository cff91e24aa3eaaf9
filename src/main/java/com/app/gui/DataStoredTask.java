/*
 * Queued by MainWindow.showBlob so the panel's onDataStored handles the digest on the event
 * thread.
 */
package com.app.gui;

class DataStoredTask implements Runnable {
  private final byte[] bytes;
  
  private final MainWindow window;
  
  DataStoredTask(MainWindow window, byte[] bytes) {
    this.window = window;
    this.bytes = bytes;
  }
  
  public void run() {
    this.window.dualTablePanel.onDataStored(this.bytes);
  }
}
