/*
 * Hands a finished search's rows and count to the search panel unless the window has been
 * cancelled.
 */
package com.app.gui;

import java.util.Vector;

class ShowResultsTask implements Runnable {
  private final Vector rows;
  
  private final int count;
  
  private final MainWindow window;
  
  ShowResultsTask(MainWindow window, Vector rows, int count) {
    this.window = window;
    this.rows = rows;
    this.count = count;
  }
  
  public void run() {
    if (!this.window.cancelled)
      this.window.searchPanel.showResults(this.rows, this.count);
    // Flag and busy state are reset either way, so a cancel drops only this delivery.
    this.window.cancelled = false;
    this.window.setBusy(false);
  }
}
