/*
 * Listener that shows or hides the console and scroll pane of the main window when the layout
 * reports maximized or restored.
 */
package com.app.gui;

import javax.swing.JPanel;

class ViewToggleListener implements com.mm.gui.layout2.StateListener {
  private final MainWindow window;
  
  ViewToggleListener(MainWindow window) {
    this.window = window;
  }
  
  public void onStateChanged(boolean maximized) {
    if (maximized) {
      MainWindow.getConsole(this.window).setVisible(true);
      MainWindow.getScrollPane(this.window).setVisible(true);
      // Showing restores the divider location that was saved when the panes were hidden.
      this.window.splitPane.setDividerLocation(MainWindow.getDividerLocation());
    } else {
      // The divider position is saved before hiding, so a later maximize can return to it.
      MainWindow.setDividerLocation(this.window.splitPane.getDividerLocation());
      MainWindow.getConsole(this.window).setVisible(false);
      MainWindow.getScrollPane(this.window).setVisible(false);
    } 
    // The content pane is revalidated only once the launcher's frame exists.
    if (Launcher.getFrame() != null)
      ((JPanel)Launcher.getFrame().getContentPane()).revalidate(); 
  }
}
