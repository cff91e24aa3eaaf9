/*
 * Runnable whose run method takes no action at all.
 */
package com.app.gui;

class NoOpTask implements Runnable {
  private final MainWindow window;
  
  NoOpTask(MainWindow window) {
    this.window = window;
  }
  
  public void run() {}
}
