/*
 * Runnable that, when run, appends its stored text in blue to the console that
 * MainWindow.getConsole returns for the parent window.
 */
package com.app.gui;

import java.awt.Color;

class InfoLogTask implements Runnable {
   private final MainWindow parent;
   private final String text;

   InfoLogTask(MainWindow parent, String text) {
      this.parent = parent;
      this.text = text;
   }

   public void run() {
      MainWindow.getConsole(this.parent).append(this.text, Color.blue);
   }
}
