/*
 * Runnable that refreshes the window's result panel.
 */
package com.app.gui;

class TreeRefreshTask implements Runnable {
  private final MainWindow window;
  
  TreeRefreshTask(MainWindow window) {
    this.window = window;
  }
  
  public void run() {
    this.window.resultPanel.refresh();
  }
}
