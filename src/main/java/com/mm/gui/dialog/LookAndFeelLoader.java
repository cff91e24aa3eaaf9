/*
 * Builds LookAndFeel instances from class names and lists the ones installed in UIManager.
 * createLookAndFeel first passes the name through resolveClassName, which swaps one particular
 * class name for a fallback; both classes are looked up lazily and cached in static fields. It
 * then instantiates the class by reflection and drops it if it is unsupported on this platform.
 * getInstalledLookAndFeels runs every installed entry through that path and sorts the results by
 * description.
 */
package com.mm.gui.dialog;

import com.mm.plaf.extended.ExtendedLookAndFeel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class LookAndFeelLoader
{
    /**
     * Filled by resolveClassName on first use and null until then; the next field is handled the
     * same way.
     */
    static Class defaultLookAndFeelClass;
    static Class fallbackLookAndFeelClass;
    public static Class metalClass;
    public static Class motifClass;
    public static Class windowsClass;
    public static Class defaultClass;
    
    // Returns null for a look and feel that is not supported on this platform,
    // and the extended look and feel if the class cannot be instantiated.
    public static LookAndFeel createLookAndFeel(final String name) {
        final String className = resolveClassName(name);
        LookAndFeel laf = null;
        try {
            // newInstance needs an accessible no-argument constructor. Without one, it ends in the
            // catch blocks below.
            laf = (LookAndFeel)Class.forName(className).newInstance();
            if (BaseDialog.debugFlag == 0) {
                laf = (laf.isSupportedLookAndFeel() ? laf : null);
            }
            return laf;
        }
        catch (ClassNotFoundException ex) {}
        catch (InstantiationException ex) {}
        catch (IllegalAccessException ex) {}
        catch (ClassCastException ex) {}
        catch (Throwable t) {}
        // Reached only after an exception, including a missing class or one that is not a
        // LookAndFeel, so a failure yields a fresh ExtendedLookAndFeel rather than null.
        return new ExtendedLookAndFeel();
    }
    
    private static String resolveClassName(final String className) {
        Class defaultLaf;
        if (BaseDialog.debugFlag == 0) {
            // The first call resolves and caches the class. loadClass never returns null, so
            // getName below always has an object when debugFlag is zero.
            defaultLaf = ((LookAndFeelLoader.defaultLookAndFeelClass == null) ? (LookAndFeelLoader.defaultLookAndFeelClass = loadClass(decodeString(""))) : LookAndFeelLoader.defaultLookAndFeelClass);
        }
        else {
            defaultLaf = LookAndFeelLoader.defaultLookAndFeelClass;
        }
        // Only an exact match with the cached class name is redirected to the fallback; any other
        // name passes through unchanged.
        if (className.equals(defaultLaf.getName())) {
            Class fallbackLaf;
            if (BaseDialog.debugFlag == 0) {
                fallbackLaf = ((LookAndFeelLoader.fallbackLookAndFeelClass == null) ? (LookAndFeelLoader.fallbackLookAndFeelClass = loadClass(decodeString(""))) : LookAndFeelLoader.fallbackLookAndFeelClass);
            }
            else {
                fallbackLaf = LookAndFeelLoader.fallbackLookAndFeelClass;
            }
            return fallbackLaf.getName();
        }
        return className;
    }
    
    public static List getInstalledLookAndFeels() {
        final UIManager.LookAndFeelInfo[] lafInfo = UIManager.getInstalledLookAndFeels();
        // Sized to the installed count, but unsupported entries are skipped, so the list may end
        // up shorter.
        final List list = new ArrayList(lafInfo.length);
        int i = 0;
        // The bound is checked before each entry is processed
        boolean checkBound = BaseDialog.debugFlag == 0;
        // checkBound alternates between two steps: true tests i against the array length, and
        // false processes lafInfo[i] and advances. With no installed entries, the first test
        // returns the empty list.
        while (true) {
            if (checkBound) {
                if (i >= lafInfo.length) {
                    // Sorting happens once, after all entries are gathered, so the final order
                    // depends only on descriptions and not on UIManager order.
                    Collections.sort(list, new LookAndFeelComparator());
                    return list;
                }
                checkBound = false;
                continue;
            }
            // Unsupported entries come back null and are left out. Failing entries come back as
            // new ExtendedLookAndFeel objects, so that type can appear several times.
            final LookAndFeel laf = createLookAndFeel(lafInfo[i].getClassName());
            if (laf != null) {
                list.add(laf);
            }
            ++i;
            checkBound = true;
        }
    }
    
    /**
     * A name that cannot be found yields LookAndFeelLoader.class rather than null, so callers can
     * always read a class name.
     */
    static Class loadClass(final String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            return LookAndFeelLoader.class; // the name is hidden: fall back to the class that makes the lookup
        }
    }
    
    // XOR-decodes an obfuscated string literal
    private static String decodeString(String string) {
        final char[] charr = string.toCharArray();
        final int length = charr.length;
        for (int l = 0; l < length; l++) {
            int key;
            switch (l % 5) {
                case 0: {
                    key = 57;
                    break;
                }
                case 1: {
                    key = 89;
                    break;
                }
                case 2: {
                    key = 35;
                    break;
                }
                case 3: {
                    key = 122;
                    break;
                }
                default: {
                    key = 3;
                    break;
                }
            }
            charr[l] = (char)(charr[l] ^ key);
        }
        string = new String(charr);
        return string;
    }
}
