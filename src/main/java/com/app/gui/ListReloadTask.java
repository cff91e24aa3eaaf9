/*
 * Runnable that reloads the items in the window's item panel.
 */
package com.app.gui;

class ListReloadTask implements Runnable {
  private final MainWindow window;
  
  ListReloadTask(MainWindow window) {
    this.window = window;
  }
  
  public void run() {
    this.window.itemPanel.reloadItems();
  }
}
