/*
 * Starts the main window and checks its layout. The window must be showing, with eight tabs and
 * the search panel second. The log panel must sit inside the split pane and the status bar inside
 * the window, and the menu bar must have menus.
 */
package com.app.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainWindowTest {
  @Test
  public void startShowsTheTabsAboveTheConsoleAndTheStatusBar() throws Exception {
    MainWindow window = TestWindow.start();
    assertTrue(window.isShowing());
    assertEquals(8, window.getTabs().getTabCount());
    assertTrue(window.getTabs().getComponentAt(1) instanceof SearchPanel);
    assertTrue(SwingUtilities.isDescendingFrom(window.getLogPanel(), window.splitPane));
    assertTrue(SwingUtilities.isDescendingFrom(window.getStatusBar(), window));
    assertTrue(window.getJMenuBar().getMenuCount() > 0);
  }
}
