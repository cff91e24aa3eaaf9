/*
 * Runnable asking the window's dual table panel to remove the top row keyed by the stored bytes.
 */
package com.app.gui;

class RemoveTopRowTask implements Runnable {
  private final byte[] bytes;
  
  private final MainWindow window;
  
  RemoveTopRowTask(MainWindow window, byte[] bytes) {
    this.window = window;
    this.bytes = bytes;
  }
  
  public void run() {
    this.window.dualTablePanel.removeTopRowByKey(this.bytes);
  }
}
