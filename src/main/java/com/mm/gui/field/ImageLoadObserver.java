/*
 * Image observer that sets a static ready flag and wakes threads waiting on this observer once
 * frame or full-image bits arrive; it also loads Properties from streams.
 */
package com.mm.gui.field;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * An ImageObserver that records when frame or full image data has arrived
 * and wakes up threads waiting on it.
 */
public class ImageLoadObserver implements ImageObserver {

    private static boolean ready = false;

    public String readText(InputStream in) throws IOException {
        return "";
    }

    public Properties
    loadProperties(InputStream in) throws IOException {
        Properties p = new Properties();
        p.load(in);
        return p;
    }

    public synchronized boolean imageUpdate(Image img,
                                            int infoflags,
                                            int x, int y,
                                            int w, int h) {

        // Only FRAMEBITS (16) and ALLBITS (32) are kept, so bit 0 of loaded is always clear.
        int loaded = infoflags & (FRAMEBITS | ALLBITS);

        if (BaseNumberField.flag == 0) {
            if (loaded != 0) {
                ready = true;
                this.notifyAll();
            }
            loaded = 1;
        }

        // A true result asks the image producer for further updates, and with flag 0, loaded was
        // set to 1, making this true.
        return (loaded & 1) != 0;
    }
}
