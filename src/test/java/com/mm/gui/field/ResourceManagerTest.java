package com.mm.gui.field;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.awt.Image;

import javax.swing.Icon;

import org.junit.Test;

/** The shared resource manager: images and icons loaded once, and each cache cleared by its own method. */
public class ResourceManagerTest {

    @Test
    public void eachClearEmptiesItsOwnCache() {
        ResourceManager resources = ResourceManager.getInstance();
        Icon icon = resources.getIcon("dot.gif");
        assertSame(icon, resources.getIcon("dot.gif"));
        resources.clearIcons();
        assertNotSame(icon, resources.getIcon("dot.gif"));

        Image alt = resources.getAltImage("dot.gif");
        assertSame(alt, resources.getAltImage("dot.gif"));
        resources.clearAltImages();
        assertNotSame(alt, resources.getAltImage("dot.gif"));
    }
}
