package com.app.gui;

import com.mm.util.Resources;

import java.awt.Color;

class ErrorLogTask implements Runnable {
   private final MainWindow parent;
   private final String text;

   ErrorLogTask(MainWindow parent, String text) {
      this.parent = parent;
      this.text = text;
   }

   public void run() {
      int flag = BuildFlags.flag;
      if (flag != 0 || this.text.startsWith(xorDecode("")) || this.text.startsWith(xorDecode(""))) {
         MainWindow.getConsole(this.parent).append(this.text, Color.red);
         if (flag == 0) {
            return;
         }
      }

      MainWindow.getConsole(this.parent).append(Resources.formatMessage(xorDecode(""), this.text), Color.red);
   }

   private static String xorDecode(String str) {
      char[] chars;
      int length = (chars = str.toCharArray()).length;

      for(int i = 0; i < length; ++i) {
         chars[i] = (char)(chars[i] ^ "K\u001e\u000fV[".toCharArray()[i % "K\u001e\u000fV[".toCharArray().length]);
      }

      return new String(chars);
   }
}
