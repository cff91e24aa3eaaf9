package com.mm.gui.field;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * Simple wrapper for loading application resources that are packaged
 * with an application.
 */

public class ResourceLoader {

    private ImageLoadObserver observer;
    protected Class ownerClass = null;

    public ResourceLoader(Class ownerClass) {
        this.ownerClass = ownerClass;
        observer = new ImageLoadObserver();
    }

    public URL findResource(String name) {
        return ownerClass.getResource(name);
    }

    public InputStream openResource(String name) throws IOException {
        InputStream in = ownerClass.getResourceAsStream(name);

        if (BaseNumberField.flag == 0) {
            if (in == null) {
                throw new IOException(decode(""));
            }
        }

        return in;
    }

    /**
     * Loads a character based resource, with the resource path
     * is relative to the class that created the ResourceLoader.
     */
    public final String readText(String name) throws IOException {
        InputStream in = openResource(name);
        String text = observer.readText(in);
        in.close();
        return text;
    }

    /**
     * Loads an image resource, with the resource path relative to the class
     * that created the ResourceLoader; null when it cannot be read.
     */
    public final synchronized Image loadImage(String name) {

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Image image = null;

        try {
            InputStream in = openResource(name);
            image = toolkit.createImage(in.readAllBytes());
            in.close();
        } catch (IOException ex) {
        }

        return image;
    }

    /**
     * Loads a properties list, with resource names relative to the class that
     * created the ResourceLoader.
     */
    public final Properties loadProperties(String name) throws IOException {
        InputStream in = openResource(name);
        Properties prop = observer.loadProperties(in);
        in.close();
        return prop;
    }

    /**
     * XORs each character with a fixed key that repeats every five characters.
     */
    private static String decode(String input) {
        char[] text = input.toCharArray();
        int len = text.length;

        for (int i = 0; i < len; i++) {
            int bitmask;

            switch (i % 5) {

                case 0:
                    bitmask = 0x6e;
                    break; // 110 ASCII n

                case 1:
                    bitmask = 0x4a;
                    break; // 74 ASCII J

                case 2:
                    bitmask = 0x57;
                    break; // 87 ASCII W

                case 3:
                    bitmask = 0x6d;
                    break; // 109 ASCII m

                default:
                    bitmask = 0x68;
                    break; // 104 ASCII h
            }

            text[i] = (char) (text[i] ^ bitmask);
        }

        return new String(text);
    }
}
