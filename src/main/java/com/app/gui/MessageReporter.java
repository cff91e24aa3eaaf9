/*
 * Receives messages as a MessageListener and writes each one to the debug log. If the launcher's
 * frame exists and its connection state component is visible, the message goes straight to the
 * frame's handlePastedText and a beep follows. Before that, a stored setting can cause a note
 * dialog to be shown, and the setting is rewritten from the dialog's checkbox. Otherwise the
 * message is added to the launcher's pending vector, which is created on first use. An IOException
 * raised along this path is passed to Log.reportException instead of propagating.
 */
package com.app.gui;

import com.mm.gui.dialog.NoteDialog;
import com.mm.log.Log;
import com.mm.log.Settings;
import com.mm.messaging.MessageListener;
import com.mm.util.Resources;

import java.awt.Point;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.Vector;

class MessageReporter implements MessageListener {
   public void onMessage(String message) {
      int flag = BuildFlags.flag;

      try {
         // The newline is appended here so each message ends its own line in the debug output.
         Log.debugPrint(message + "\n");
         if (Launcher.getFrame() != null && Launcher.getFrame().getConnectionState().isVisible()) {
            // showNote is true only when the stored setting equals the compared text; the dialog
            // below also needs flag to be 0.
            boolean showNote = Settings.getProperty(xorDecode(""), xorDecode("")).equals(xorDecode(""));
            if (flag == 0 && showNote) {
               MainWindow.showWindow();
               NoteDialog dialog = new NoteDialog(Launcher.getFrame(), Resources.getText(xorDecode("")), Resources.getText(xorDecode("")), true);
               // The dialog sits 10 pixels right of and 100 below the frame's top-left screen
               // corner, e.g. a frame at (200, 50) puts it at (210, 150).
               Point location = Launcher.getFrame().getLocationOnScreen();
               dialog.setLocation(location.x + 10, location.y + 100);
               // In this branch flag is 0 and showNote is true, so the expression gives false and
               // the box always starts unchecked.
               dialog.setChecked(flag == 0 ? !showNote : showNote);
               dialog.showDialog(true);
               if (flag == 0) {
                  // After the dialog closes, the same setting is written back with one of two
                  // values, chosen by whether the user left the box checked.
                  if (!dialog.isChecked()) {
                     Settings.setProperty(xorDecode(""), xorDecode(""));
                  } else {
                     Settings.setProperty(xorDecode(""), xorDecode(""));
                  }
               }
            }

            // This runs whether or not the dialog was shown, as long as the frame's connection
            // state is visible.
            Launcher.getFrame().handlePastedText(message);
            Toolkit.getDefaultToolkit().beep();
         } else {
            // No connected frame yet: keep the message until it can be shown
            Vector pending = Launcher.getPendingFiles();
            if (flag == 0) {
               if (pending == null) {
                  // The vector returned by setPendingFiles becomes the launcher's queue; a status
                  // text is shown once if a frame exists but its connection state is hidden.
                  pending = Launcher.setPendingFiles(new Vector());
                  if (flag == 0) {
                     if (Launcher.getFrame() != null) {
                        boolean connected = Launcher.getFrame().getConnectionState().isVisible();
                        if (flag != 0) {
                           return;
                        }

                        if (!connected) {
                           Launcher.getFrame().showStatus(Resources.getText(xorDecode("")));
                        }
                     }

                     // The vector is read again from the launcher so the message goes into the one
                     // the launcher holds.
                     pending = Launcher.getPendingFiles();
                  }
               } else {
                  pending = Launcher.getPendingFiles();
               }
            }

            // Queued messages keep their arrival order, and duplicates are not filtered.
            pending.add(message);
         }
      } catch (IOException e) {
         Log.reportException(e);
      }

   }

   /**
    * Each character is XORed with the key character at the same index modulo the key length,
    * giving a new string of equal length.
    */
   private static String xorDecode(String str) {
      char[] chars;
      int length = (chars = str.toCharArray()).length;

      for(int i = 0; i < length; ++i) {
         chars[i] = (char)(chars[i] ^ "P\u00129 l".toCharArray()[i % "P\u00129 l".toCharArray().length]);
      }

      return new String(chars);
   }
}
