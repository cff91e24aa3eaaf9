package com.app.gui;

import java.util.Vector;

class RemoveRowTask implements Runnable {
   private final MainWindow window;
   private final Vector rows;

   RemoveRowTask(MainWindow window, Vector rows) {
      this.window = window;
      this.rows = rows;
   }

   public void run() {
      this.window.rowModel.setBottomRows(this.rows);
   }
}
