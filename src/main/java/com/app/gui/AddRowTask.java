package com.app.gui;

import java.util.Vector;

class AddRowTask implements Runnable {
   private final MainWindow window;
   private final Vector rows;

   AddRowTask(MainWindow window, Vector rows) {
      this.window = window;
      this.rows = rows;
   }

   public void run() {
      this.window.rowModel.setTopRows(this.rows);
      this.window.itemModel.setTableRows(this.rows);
   }
}
