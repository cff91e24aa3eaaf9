package com.app.gui;

import java.util.Vector;

class SetHostRowsTask implements Runnable {
   private final MainWindow window;
   private final Vector rows;

   SetHostRowsTask(MainWindow window, Vector rows) {
      this.window = window;
      this.rows = rows;
   }

   public void run() {
      this.window.hostPanel.setRows(this.rows);
   }
}
