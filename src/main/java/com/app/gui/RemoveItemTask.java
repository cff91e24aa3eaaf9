package com.app.gui;

import java.util.Vector;

class RemoveItemTask implements Runnable {
   private final MainWindow window;
   private final Vector rows;

   RemoveItemTask(MainWindow window, Vector rows) {
      this.window = window;
      this.rows = rows;
   }

   public void run() {
      this.window.hostModel.setRows(this.rows);
   }
}
