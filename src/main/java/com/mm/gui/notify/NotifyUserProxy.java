package com.mm.gui.notify;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.image.BufferedImage;

import com.mm.util.Resources;

/**
 * the application's entry in the desktop's system tray: its icon image and
 * its description (tool tip). Where the desktop has no system tray every
 * call does nothing and the proxy is never in the tray.
 */
public class NotifyUserProxy {

    private static NotifyUserProxy instance;

    // state colours of the icons chosen by number
    private static final Color[] STATE_COLORS = {
        Color.gray, new Color(0, 150, 0), Color.orange, Color.red, Color.blue
    };

    private final boolean supported;
    private TrayIcon icon;
    private Image image = stateImage(0);
    private String desc = "";

    private NotifyUserProxy() {
        supported = !GraphicsEnvironment.isHeadless() && SystemTray.isSupported();
    }

    public static synchronized NotifyUserProxy instance() {
        if (instance == null) {
            instance = new NotifyUserProxy();
        }
        return instance;
    }

    /** puts the icon into the tray. */
    public synchronized void addNotify() {
        if (!supported || icon != null) {
            return;
        }
        TrayIcon trayIcon = new TrayIcon(image, desc);
        trayIcon.setImageAutoSize(true);
        try {
            SystemTray.getSystemTray().add(trayIcon);
            icon = trayIcon;
        } catch (AWTException e) {
            // the tray is not available now; the proxy stays out of it
        }
    }

    /** takes the icon out of the tray. */
    public synchronized void hideNotify() {
        if (icon != null) {
            SystemTray.getSystemTray().remove(icon);
            icon = null;
        }
    }

    public synchronized boolean inTray() {
        return icon != null;
    }

    /** shows the named image resource. */
    public synchronized void updateImage(String name) {
        setImage(Resources.loadImage(name));
    }

    /** shows the state icon of the given number. */
    public synchronized void updateImage(int id) {
        setImage(stateImage(id));
    }

    public synchronized void updateDesc(String text) {
        desc = text == null ? "" : text;
        if (icon != null) {
            icon.setToolTip(desc);
        }
    }

    public synchronized void updateNotify(String name, String text) {
        updateImage(name);
        updateDesc(text);
    }

    private void setImage(Image newImage) {
        image = newImage;
        if (icon != null) {
            icon.setImage(image);
        }
    }

    private static Image stateImage(int id) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(STATE_COLORS[Math.floorMod(id, STATE_COLORS.length)]);
        g.fillOval(1, 1, 14, 14);
        g.setColor(Color.darkGray);
        g.drawOval(1, 1, 14, 14);
        g.dispose();
        return img;
    }
}
