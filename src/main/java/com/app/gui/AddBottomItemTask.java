/*
 * Runnable that MainWindow.showNamedMessage queues with invokeLater, so the label and message
 * reach the dual-table panel's bottom list on the Swing event thread.
 */
package com.app.gui;

import com.mm.model.Message;

class AddBottomItemTask implements Runnable {
  private final String label;
  
  private final Message message;
  
  private final MainWindow window;
  
  AddBottomItemTask(MainWindow window, String label, Message message) {
    this.window = window;
    this.label = label;
    this.message = message;
  }
  
  public void run() {
    this.window.dualTablePanel.addBottomItem(this.label, this.message);
  }
}
