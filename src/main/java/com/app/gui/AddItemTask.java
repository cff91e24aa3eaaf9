package com.app.gui;

import java.util.Vector;

class AddItemTask implements Runnable {
   private final MainWindow window;
   private final Vector rows;

   AddItemTask(MainWindow window, Vector rows) {
      this.window = window;
      this.rows = rows;
   }

   public void run() {
      this.window.itemModel.setItems(this.rows);
   }
}
