package com.app.gui;

import java.util.Vector;

class SetItemsTask implements Runnable {
   private final MainWindow window;
   private final Vector rows;

   SetItemsTask(MainWindow window, Vector rows) {
      this.window = window;
      this.rows = rows;
   }

   public void run() {
      this.window.itemPanel.setItems(this.rows);
   }
}
