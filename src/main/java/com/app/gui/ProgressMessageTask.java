/*
 * Runnable that switches the window's progress state on with the stored message text.
 */
package com.app.gui;

class ProgressMessageTask implements Runnable {
  private final String text;
  
  private final MainWindow window;
  
  ProgressMessageTask(MainWindow window, String text) {
    this.window = window;
    this.text = text;
  }
  
  public void run() {
    this.window.progressState.setActive(true, this.text);
  }
}
