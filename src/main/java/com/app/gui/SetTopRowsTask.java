/*
 * Runnable that gives one row vector to both the window's result panel (as top rows) and its item
 * panel (as table rows).
 */
package com.app.gui;

import java.util.Vector;

class SetTopRowsTask implements Runnable {
   private final MainWindow window;
   private final Vector rows;

   SetTopRowsTask(MainWindow window, Vector rows) {
      this.window = window;
      this.rows = rows;
   }

   public void run() {
      // Both panels receive the same Vector reference; this code makes no copy.
      this.window.resultPanel.setTopRows(this.rows);
      this.window.itemPanel.setTableRows(this.rows);
   }
}
