/*
 * Queued by MainWindow.showValues: on the event thread it adds the rows to the bottom table, then
 * shows the sum of their scaled values as the status bar's total size, e.g. 3 and 5 give 8.
 */
package com.app.gui;

import java.util.Vector;

class BottomEntriesTask implements Runnable {
  private final Vector rows;
  
  private final MainWindow window;
  
  BottomEntriesTask(MainWindow window, Vector rows) {
    this.window = window;
    this.rows = rows;
  }
  
  public void run() {
    this.window.dualTablePanel.addBottomEntries(this.rows);
    int totalWeight = 0;
    for (int i = 0; i < this.rows.size(); i++) {
      com.mm.model.Ratio info = (com.mm.model.Ratio)this.rows.elementAt(i);
      totalWeight += info.scaledValue();
    } 
    this.window.getStatusBar().setTotalSize(totalWeight);
  }
}
