/*
 * Runnable asking the window's dual table panel to remove the bottom item with the stored hash
 * bytes.
 */
package com.app.gui;

class RemoveBottomItemTask implements Runnable {
  private final byte[] bytes;
  
  private final MainWindow window;
  
  RemoveBottomItemTask(MainWindow window, byte[] bytes) {
    this.window = window;
    this.bytes = bytes;
  }
  
  public void run() {
    this.window.dualTablePanel.removeBottomItemByHash(this.bytes);
  }
}
