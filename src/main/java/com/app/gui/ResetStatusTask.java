/*
 * Runnable that switches off the window's progress state with empty text and clears its busy flag.
 */
package com.app.gui;

class ResetStatusTask implements Runnable {
  private final MainWindow window;
  
  ResetStatusTask(MainWindow window) {
    this.window = window;
  }
  
  public void run() {
    this.window.progressState.setActive(false, "");
    this.window.setBusy(false);
  }
}
