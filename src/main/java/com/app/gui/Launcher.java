/*
 * Starts the application and holds the static state that other GUI classes share: the main frame,
 * the UDP receiver and the list of pending files. main checks the environment, sets resources, and
 * opens a UDP listener. If the listener can't be opened, main forwards its arguments and exits, or
 * asks whether to go on. It then prepares the native library, loads settings and locale, shows the
 * splash screen and the main window, and may reconnect the last session. The notify methods pass
 * straight through to the NotifyUserProxy instance.
 */
package com.app.gui;

import com.mm.util.Resources;
import com.mm.gui.dialog.ServerEntry;
import com.mm.gui.notify.NotifyUserProxy;
import com.mm.log.HostUtil;
import com.mm.log.Log;
import com.mm.plaf.util.PlafHelper;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Vector;

import javax.swing.JOptionPane;

public class Launcher {
  private static final int MODE_ONE                 = 1;
  
  private static final int MODE_DEFAULT             = 1;
  
  private static final int MODE_TWO                 = 2;
  
  private static final String DEFAULT_TEXT          = "";
  
  private static final String EMPTY_TEXT            = "";
  
  /**
   * Size argument passed to Resources.copyResource when the native resource is copied.
   */
  private static final long cacheSize = 40960L;
  
  public static final int VERSION_CODE            = 101;
  
  /**
   * Non-null only when openReceiver succeeded; openPendingFiles acts only in that case.
   */
  private static com.mm.messaging.UdpReceiver receiver = null;
  
  /**
   * Filenames set through setPendingFiles; null means none are waiting, and openPendingFiles
   * empties the list after use.
   */
  private static Vector pendingFiles = null;
  
  private static String[] args;
  
  private static MainWindow frame;
  
  private Launcher() {
  }
  
  public static MainWindow getFrame() {
    return frame;
  }
  
  public static void main(String[] args) {
    Launcher.args = args;
    if (!PlafHelper.isEnvironmentValid()) {
      JOptionPane.showMessageDialog(null, decode(""));
      System.exit(0);
    } 
    try {
      File root = new File(System.getProperty(decode("")));
      // The property is replaced by its canonical form; if that fails, the exception is ignored
      // and the old value stays.
      System.setProperty(decode(""), root.getCanonicalPath());
    } catch (IOException | IllegalArgumentException e) {}
    Resources.setBundleName(decode(""));
    receiver = openReceiver();
    if (receiver == null) {
      // No listener could be opened: forward the arguments and quit
      if (args.length != 0) {
        runArgs(args);
        System.exit(0);
      } 
      // With no arguments to forward, any answer other than Yes ends the process.
      if (JOptionPane.showConfirmDialog(null, Resources.getText(decode("")), Resources.getText(decode("")), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
        System.exit(0); 
    } else if (Launcher.args.length != 0) {
      // Even with its own listener open, this process still sends its arguments through runArgs.
      runArgs(Launcher.args);
    } 
    if (PlafHelper.usesNativeLibrary()) {
      // The library is loaded only after a successful copy; a failed copy or a missing resource on
      // load marks resources as not ready.
      if (PlafHelper.needsResourceCopy()) {
        boolean valid = Resources.copyResource(decode(""), cacheSize);
        if (valid) {
          try {
            Resources.loadNativeLibrary(decode(""));
          } catch (MissingResourceException e) {
            PlafHelper.setResourcesReady(false);
          } 
        } else {
          PlafHelper.setResourcesReady(valid);
        } 
      } 
    } 
    com.mm.log.Settings.setAppFolder(decode(""));
    com.mm.log.Settings.setVersion(1, 1, 2);
    com.mm.log.Settings.setWindowSize(800, 600);
    // Properties are loaded before the lookups below, which take the saved language, country and
    // variant and fall back to each part of the default locale.
    com.mm.log.Settings.loadProperties();
    Locale defaultLocale = Resources.getLocale();
    String language = com.mm.log.Settings.getProperty(decode(""), defaultLocale.getLanguage());
    String country = com.mm.log.Settings.getProperty(decode(""), defaultLocale.getCountry());
    String variant = com.mm.log.Settings.getProperty(decode(""), defaultLocale.getVariant());
    Resources.setLocale(new Locale(language, country, variant));
    if (PlafHelper.usesNativeLibrary())
      NotifyUserProxy.instance().hideNotify(); 
    com.mm.gui.dialog.ThemeSettingsPanel.applySaved();
    com.mm.gui.splash.SplashScreen.showSplash(Resources.loadIcon(decode("")));
    // frame is assigned before connectFrame runs, because ConnectTask and ViewToggleListener reach
    // the window through getFrame.
    frame = new MainWindow();
    connectFrame(frame);
    frame.setVisible(true);
    // The notice is appended only when files are pending and the connection state is not visible.
    if (pendingFiles == null)
      return; 
    if (getFrame().getConnectionState().isVisible())
      return; 
    getFrame().appendText(Resources.getText(decode("")));
  }
  
  public static void openPendingFiles() {
    // Each file goes to handlePastedText; a failure on one is logged and the loop goes on, and the
    // whole list is cleared afterwards.
    if (receiver != null && getFrame().getConnectionState().isVisible() && pendingFiles != null) {
      for (int i = 0; i < pendingFiles.size(); i++) {
        String filename = (String)pendingFiles.elementAt(i);
        try {
          getFrame().handlePastedText(filename);
        } catch (IOException e) {
          Log.reportException(e);
        } 
      } 
      pendingFiles.clear();
    } 
  }
  
  private static void connectFrame(MainWindow shell) {
    // Reconnecting happens only when the property matches; for a local host whose core can't be
    // reached, the core is started first, and if it fails to start nothing connects.
    if (com.mm.log.Settings.getProperty(decode(""), decode("")).equals(decode(""))) {
      ServerEntry server = shell.loadLastSession();
      if (server != null)
        try {
          if (HostUtil.isLocalHost(server.getHost()) && 
            !shell.isCoreReachable()) {
            if (!shell.startCore())
              return; 
            try {
              // A fixed 2000 ms pause comes before connecting to the newly started core; an
              // interrupt just ends the wait early.
              Thread.sleep(2000L);
            } catch (InterruptedException e) {}
          } 
          shell.connectServer(server);
        } catch (UnknownHostException e) {
          Log.reportException(e);
        }  
    } 
  }
  
  public static void showNotifyImage(String filename) {
    NotifyUserProxy.instance().updateImage(filename);
  }
  
  public static void showNotifyImageById(int id) {
    NotifyUserProxy.instance().updateImage(id);
  }
  
  public static void setNotifyDesc(String desc) {
    NotifyUserProxy.instance().updateDesc(desc);
  }
  
  public static void showNotify(String image, String desc) {
    NotifyUserProxy.instance().updateNotify(image, desc);
  }
  
  public static void hideNotify() {
    NotifyUserProxy.instance().hideNotify();
  }
  
  public static void addNotify() {
    NotifyUserProxy.instance().addNotify();
  }
  
  public static boolean isInTray() {
    return NotifyUserProxy.instance().inTray();
  }
  
  public static void runArgs(String[] args) {
    (new com.mm.messaging.UdpSender(args)).send();
  }
  
  public static com.mm.messaging.UdpReceiver openReceiver() {
    try {
      String portProperty = com.mm.log.Settings.getProperty(decode(""), decode(""));
      // 4664 stays the port whenever the property doesn't parse as an integer.
      int port = 4664;
      try {
        port = Integer.parseInt(portProperty);
      } catch (NumberFormatException e) {}
      // An unknown host is logged, while a SocketException returns null silently, which main
      // treats as having no listener.
      com.mm.messaging.UdpReceiver result = new com.mm.messaging.UdpReceiver(port, InetAddress.getByName(decode("")));
      result.setListener(new MessageReporter());
      return result;
    } catch (UnknownHostException e) {
      Log.reportException(e);
    } catch (SocketException e) {}
    return null;
  }
  
  static Vector getPendingFiles() {
    return pendingFiles;
  }
  
  /**
   * Returns the same reference it stores, so callers can chain on it.
   */
  static Vector setPendingFiles(Vector filenames) {
    pendingFiles = filenames;
    return pendingFiles;
  }
  
  // Undoes the XOR masking of the string constants
  private static String decode(String s) {
    // Same position-keyed XOR as the other classes, with this class's own five keys.
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 65;
          break;
        case 1:
          key = 126;
          break;
        case 2:
          key = 84;
          break;
        case 3:
          key = 23;
          break;
        default:
          key = 89;
          break;
      } 
      chars[i] = (char)(chars[i] ^ key);
    } 
    return new String(chars);
  }
}
