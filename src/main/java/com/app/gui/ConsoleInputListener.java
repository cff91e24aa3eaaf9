/*
 * Handles console input: while the connection state is visible, text that startSearch declines is
 * sent to the core, and a failed send is only logged.
 */
package com.app.gui;

import com.mm.log.Log;

import java.io.IOException;

class ConsoleInputListener implements com.mm.gui.layout2.TextListener {
  private final MainWindow window;
  
  ConsoleInputListener(MainWindow window) {
    this.window = window;
  }
  
  public void accept(String text) {
    if (this.window.getConnectionState().isVisible() && !this.window.searchPanel.startSearch(text))
      try {
        this.window.getClient().send(text);
      } catch (IOException e) {
        Log.reportException(e);
      }  
  }
}
