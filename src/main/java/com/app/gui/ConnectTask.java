/*
 * Connects the main window to one server entry when run. It closes any connection in progress,
 * creates a new Control for the entry's host and port and stores it in the window's shared control
 * field, then tries to connect. On success it logs in with the entry's stored credentials or with
 * ones typed into a dialog, then starts the session. A failed connection or an IOException hides
 * the progress indicator, and a failed connection is also shown to the user and logged.
 */
package com.app.gui;

import com.mm.util.Resources;
import com.mm.gui.dialog.CredentialsDialog;
import com.mm.gui.dialog.ServerEntry;
import com.mm.log.Log;
import com.mm.log.Settings;
import com.mm.model.Control;

import java.io.IOException;

class ConnectTask implements Runnable {
  private final ServerEntry server;
  
  private final MainWindow window;
  
  ConnectTask(MainWindow window, ServerEntry server) {
    this.window = window;
    this.server = server;
  }
  
  public void run() {
    // The previous control is closed and the progress reset only while the progress indicator is
    // visible.
    if (this.window.control != null)
      if (this.window.progressState.isVisible()) {
        this.window.control.close();
        this.window.progressState.update(false, "", 0);
      }  
    this.window.applyServer(this.server);
    // Other code reads window.control, so from here on it sees this new connection; it is attached
    // to the launcher's frame before the connect attempt.
    this.window.control = new Control(this.server.getHost(), this.server.getPort());
    this.window.control.attach(Launcher.getFrame());
    try {
      boolean isConnected = this.window.control.tryConnect();
      if (isConnected) {
        // An enabled entry supplies its own user and password; otherwise the user is asked.
        if (this.server.isEnabled()) {
          this.window.control.login(this.server.getUser(), this.server.getPassword());
        } else {
          // No stored credentials: ask the user for them
          CredentialsDialog logonConfirm = new CredentialsDialog(Launcher.getFrame(), Resources.getText(decode("")), true, true, true);
          Settings.centerOnParent(logonConfirm);
          logonConfirm.showDialog(false);
          // Cancelling the dialog returns at once, so neither login nor startSession runs on the
          // connected control.
          if (!logonConfirm.isAccepted())
            return; 
          this.window.control.login(logonConfirm.getSecondText(), logonConfirm.getPassword());
        } 
        this.window.control.startSession();
      } else {
        this.window.progressState.update(false, "", 0);
        // The host-and-port tag is used both in the message shown to the user and in the second
        // formatted line written to the log.
        String serverTag = this.server.getHost() + decode("") + this.server.getPort();
        String message = Resources.formatMessage(decode(""), serverTag);
        this.window.showMessage(message);
        Log.logMessage(message + "\n" + Resources.formatMessage(decode(""), serverTag));
      } 
    } catch (IOException e) {
      // An IOException from connecting, logging in or starting the session is only reported to the
      // log; no dialog appears.
      this.window.progressState.update(false, "", 0);
      Log.reportException(e);
    } 
  }
  
  // Undoes the XOR masking of the string constants
  private static String decode(String s) {
    // Each character is XORed with one of five keys picked by its index mod 5, so applying decode
    // twice gives back the input.
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 13;
          break;
        case 1:
          key = 28;
          break;
        case 2:
          key = 44;
          break;
        case 3:
          key = 97;
          break;
        default:
          key = 25;
          break;
      } 
      chars[i] = (char)(chars[i] ^ key);
    } 
    return new String(chars);
  }
}
