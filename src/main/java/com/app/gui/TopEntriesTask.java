/*
 * Pushes new top entries into the dual table panel and shows their summed scale in the status bar.
 */
package com.app.gui;

import java.util.Vector;

class TopEntriesTask implements Runnable {
  private final Vector rows;
  
  private final MainWindow window;
  
  TopEntriesTask(MainWindow window, Vector rows) {
    this.window = window;
    this.rows = rows;
  }
  
  public void run() {
    this.window.dualTablePanel.updateTopEntries(this.rows);
    int totalWeight = 0;
    // Every row must be a TransferStats. An empty vector gives 0, and scales 3 and 5 give 8.
    for (int i = 0; i < this.rows.size(); i++) {
      com.mm.model.TransferStats info = (com.mm.model.TransferStats)this.rows.elementAt(i);
      totalWeight += info.getScale();
    } 
    this.window.getStatusBar().setCurrentSize(totalWeight);
  }
}
