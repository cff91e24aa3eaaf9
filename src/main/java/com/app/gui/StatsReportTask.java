/*
 * Runnable that writes a block of statistics to the main window: three ratios, an elapsed time, a
 * count and a maximum count, captured when it is built. run writes a heading line through
 * appendText and then each value, formatted from a resource pattern, as its own line through
 * appendLog.
 */
package com.app.gui;

import com.mm.util.Resources;

class StatsReportTask implements Runnable {
  private final float ratio;
  
  private final float firstRatio;
  
  private final float secondRatio;
  
  private final long elapsed;
  
  private final int count;
  
  private final int maxCount;
  
  private final MainWindow window;
  
  /**
   * Every value is copied into a final field, so run reports the numbers as they stood when the
   * task was built.
   */
  StatsReportTask(MainWindow window, float ratio, float firstRatio, float secondRatio, long elapsed, int count, int maxCount) {
    this.window = window;
    this.ratio = ratio;
    this.firstRatio = firstRatio;
    this.secondRatio = secondRatio;
    this.elapsed = elapsed;
    this.count = count;
    this.maxCount = maxCount;
  }
  
  public void run() {
    // Only the heading goes through appendText, and it is padded with a newline on both sides; the
    // six values go through appendLog.
    this.window.appendText("\n" + Resources.getText(decode("")) + "\n");
    // Each primitive is boxed so it can be passed as the argument to formatMessage.
    this.window.appendLog(Resources.formatMessage(decode(""), new Float(this.ratio)) + "\n");
    this.window.appendLog(Resources.formatMessage(decode(""), new Float(this.firstRatio)) + "\n");
    this.window.appendLog(Resources.formatMessage(decode(""), new Float(this.secondRatio)) + "\n");
    this.window.appendLog(Resources.formatMessage(decode(""), new Long(this.elapsed)) + "\n");
    this.window.appendLog(Resources.formatMessage(decode(""), new Integer(this.count)) + "\n");
    this.window.appendLog(Resources.formatMessage(decode(""), new Integer(this.maxCount)) + "\n");
  }
  
  // Undoes the XOR masking of the string constants
  private static String decode(String s) {
    // Each character is XORed with a key chosen by its index mod 5.
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 44;
          break;
        case 1:
          key = 17;
          break;
        case 2:
          key = 51;
          break;
        case 3:
          key = 53;
          break;
        default:
          key = 8;
          break;
      } 
      chars[i] = (char)(chars[i] ^ key);
    } 
    return new String(chars);
  }
}
