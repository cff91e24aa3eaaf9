/*
 * Change listener that shows one resource text in the main window's message display each time its
 * state changes.
 */
package com.app.gui;

import com.mm.util.Resources;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeListener implements ChangeListener {
  private final MainWindow window;
  
  StateChangeListener(MainWindow window) {
    this.window = window;
  }
  
  /**
   * The event itself is ignored; every change shows the same text.
   */
  public void stateChanged(ChangeEvent e) {
    this.window.showMessage(Resources.getText(decode("")));
  }
  
  // Undoes the XOR masking of the string constants
  private static String decode(String s) {
    // Position-keyed XOR: the index mod 5 picks one of five keys, and two of them are equal.
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 6;
          break;
        case 1:
          key = 13;
          break;
        case 2:
          key = 82;
          break;
        case 3:
          key = 79;
          break;
        default:
          key = 79;
          break;
      } 
      chars[i] = (char)(chars[i] ^ key);
    } 
    return new String(chars);
  }
}
