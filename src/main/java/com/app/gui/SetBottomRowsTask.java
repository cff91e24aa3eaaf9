package com.app.gui;

import java.util.Vector;

class SetBottomRowsTask implements Runnable {
   private final MainWindow window;
   private final Vector rows;

   SetBottomRowsTask(MainWindow window, Vector rows) {
      this.window = window;
      this.rows = rows;
   }

   public void run() {
      this.window.resultPanel.setBottomRows(this.rows);
   }
}
