/*
 * Queued by MainWindow.showMessage(Message) through invokeLater, so each search result is appended
 * to the search panel on the event thread.
 */
package com.app.gui;

import com.mm.model.Message;

class AppendResultTask implements Runnable {
  private final Message message;
  
  private final MainWindow window;
  
  AppendResultTask(MainWindow window, Message message) {
    this.window = window;
    this.message = message;
  }
  
  public void run() {
    this.window.searchPanel.appendResult(this.message);
  }
}
