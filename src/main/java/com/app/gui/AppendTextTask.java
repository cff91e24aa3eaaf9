/*
 * Runnable that, when run, appends its fixed text to the log panel of the given window.
 */
package com.app.gui;

class AppendTextTask implements Runnable {
   private final MainWindow window;
   private final String text;

   AppendTextTask(MainWindow window, String text) {
      this.window = window;
      this.text = text;
   }

   public void run() {
      this.window.getLogPanel().append(this.text);
   }
}
