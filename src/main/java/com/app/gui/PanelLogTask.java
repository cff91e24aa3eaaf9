/*
 * Runnable that, when run, appends its stored text to the parent window's console without passing
 * a colour.
 */
package com.app.gui;

class PanelLogTask implements Runnable {
   private final MainWindow parent;
   private final String text;

   PanelLogTask(MainWindow parent, String text) {
      this.parent = parent;
      this.text = text;
   }

   public void run() {
      MainWindow.getConsole(this.parent).append(this.text);
   }
}
