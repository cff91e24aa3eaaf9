/*
 * Static splash window. showSplash builds a JWindow around the image, sizes it with pack and
 * centers it on screen; display makes it visible; dismiss hides it and releases both static
 * references. The calls must come in that order, because display and dismiss use the window that
 * showSplash creates. Calling showSplash again replaces the previous window without hiding it.
 */
package com.mm.gui.splash;

import com.mm.log.Settings;
import com.mm.util.StringFieldCollector;

import java.awt.Component;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class SplashScreen {

	private static JWindow window = null;
	private static JLabel imageLabel = null;

    public static boolean enabled = false;

	public static void showSplash(ImageIcon logoIcon) {
        boolean enable = enabled;
        
        imageLabel = new JLabel(logoIcon);
        window = new JWindow();
        window.getContentPane().add(imageLabel);
        window.pack();

        Settings.centerOnScreen(window);
        if (enable) {
            StringFieldCollector.instanceCount++;
        }
	}

	public static void display() {
        Window window = SplashScreen.window;
        
        if (enabled || window != null) {
            window = SplashScreen.window;
            window.show();
        }
	}


	public static void dismiss() {
        Component component = window;
        
		if (enabled || component != null) {
			component = window;
			component.setVisible(false);
			window = null;
			imageLabel = null;
		}
	}
}
