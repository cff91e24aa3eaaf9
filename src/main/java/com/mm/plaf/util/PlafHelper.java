package com.mm.plaf.util;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * probes the platform and the running environment for the look and feel,
 * the start-up checks and the native (tray) support.
 */
public class PlafHelper {

    public static int state;

    // cleared when the native support library could not be copied or loaded
    private static boolean resourcesReady = true;

    private PlafHelper() {
    }

    private static String osName() {
        return System.getProperty("os.name", "");
    }

    public static boolean isWindows() {
        return osName().startsWith("Windows");
    }

    public static boolean isMac() {
        return osName().startsWith("Mac");
    }

    /** a graphical desktop is needed to run the client. */
    public static boolean isEnvironmentValid() {
        return !GraphicsEnvironment.isHeadless();
    }

    /** the platform whose tray support comes from the native library. */
    public static boolean usesNativeLibrary() {
        return isWindows();
    }

    /** the native support library is still to be copied and loaded. */
    public static boolean needsResourceCopy() {
        return resourcesReady;
    }

    public static void setResourcesReady(boolean ready) {
        resourcesReady = ready;
    }

    /** the native support is available. */
    public static boolean isSupported() {
        return resourcesReady;
    }

    /** a screen of at least 120 dpi (125 % of the standard 96). */
    public static boolean isHighDpi() {
        return Toolkit.getDefaultToolkit().getScreenResolution() >= 120;
    }

    /** the desktop runs without visual styles (the classic look). */
    public static boolean isClassicDesktop() {
        return isWindows()
                && !Boolean.TRUE.equals(Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive"));
    }

    public static boolean prefersClassicTheme() {
        return isClassicDesktop();
    }

    public static boolean isOptionEnabled() {
        return isWindows();
    }

    /** Font.getFont, where an empty (hidden) property name gives the default font. */
    public static Font getFont(String name, Font font) {
        return name.length() == 0 ? font : Font.getFont(name, font);
    }

    public static Font getFont(String name) {
        return getFont(name, null);
    }

    /** System.getProperty, where an empty (hidden) key gives the empty text. */
    public static String systemProperty(String key) {
        return key.length() == 0 ? "" : System.getProperty(key, "");
    }
}
