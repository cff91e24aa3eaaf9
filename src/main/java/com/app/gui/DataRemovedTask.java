/*
 * Queued by MainWindow.showData so the panel's onDataRemoved handles the digest on the event
 * thread.
 */
package com.app.gui;

class DataRemovedTask implements Runnable {
  private final byte[] bytes;
  
  private final MainWindow window;
  
  DataRemovedTask(MainWindow window, byte[] bytes) {
    this.window = window;
    this.bytes = bytes;
  }
  
  public void run() {
    this.window.dualTablePanel.onDataRemoved(this.bytes);
  }
}
