/*
 * Runnable that, when run, hands the stored byte array and row vector to addToTopModel of the
 * window's dual table panel.
 */
package com.app.gui;

import java.util.Vector;

class QueueTopLoadTask implements Runnable {
  private final byte[] bytes;
  
  private final Vector rows;
  
  private final MainWindow window;
  
  QueueTopLoadTask(MainWindow window, byte[] bytes, Vector rows) {
    this.window = window;
    this.bytes = bytes;
    this.rows = rows;
  }
  
  public void run() {
    this.window.dualTablePanel.addToTopModel(this.bytes, this.rows);
  }
}
