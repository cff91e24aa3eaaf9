/*
 * Loads a page into the browser's viewer on its own thread, then updates the BrowserPanel history
 * list, index and listener through BrowserPanel's static accessors. With addToHistory false the
 * history stays as it is, and only the listener hears the new back and forward state. With
 * addToHistory true, entries after the current index are dropped, the URL is appended and the
 * listener is notified. If loading fails, an error page resource found through this class is shown
 * and recorded the same way, but no listener is notified.
 */
package com.mm.gui.layout2;

import java.io.IOException;
import java.net.URL;

class PageLoader extends Thread {

    private final BrowserPanel browser;
    private final URL url;
    private final boolean addToHistory;

    PageLoader(BrowserPanel browser, URL url,
               boolean addToHistory) {
        super();
        this.browser = browser;
        this.url = url;
        this.addToHistory = addToHistory;
    }

    @Override
    public void run() {
        boolean dbg = ConsolePane.debugMode;
        try {
            browser.getViewer().setPage(url);
            int index = addToHistory ? 1 : 0;
            if (!dbg) {
                if (index == 0) {
                    // back and forward move within the history: the buttons follow it
                    if (BrowserPanel.getListener(browser) != null) {
                        BrowserPanel.getListener(browser).canGoForwardChanged(browser.canGoForward());
                        BrowserPanel.getListener(browser).canGoBackChanged(browser.canGoBack());
                    }
                    return;
                }
                // Starting from the last entry, the loop removes entries while their position is
                // greater than the current index. Example: history [A, B, C] at index 0, loading
                // D, removes C, then B, then appends D to give [A, D].
                index = BrowserPanel.getHistory(browser).size() - 1;
            }
            // Drop history entries past the current index, then append the page
            boolean remove = dbg;
            while (true) {
                if (!remove) {
                    if (index > BrowserPanel.getIndex(browser)) {
                        remove = true;
                        continue;
                    }
                    BrowserPanel.getHistory(browser).add(url);
                    // nextIndex runs after the add, so the canGoForward and canGoBack values read
                    // below already reflect the new entry.
                    BrowserPanel.nextIndex(browser);
                    HistoryListener listener = BrowserPanel.getListener(browser);
                    if (!dbg) {
                        if (listener == null) {
                            return;
                        }
                        BrowserPanel.getListener(browser).canGoForwardChanged(browser.canGoForward());
                        listener = BrowserPanel.getListener(browser);
                        listener.canGoBackChanged(browser.canGoBack());
                        return;
                    }
                } else {
                    BrowserPanel.getHistory(browser).remove(index);
                }
                index -= 1;
                remove = false;
            }
        } catch (IOException ioe) {
            // If loading the error page also fails, that exception is caught below and ignored,
            // leaving the viewer as it was.
            try {
                URL errorPage = getClass().getResource(decodeText(""));
                browser.getViewer().setPage(errorPage);
                int index = addToHistory ? 1 : 0;
                if (!dbg) {
                    if (index == 0) {
                        return;
                    }
                    index = BrowserPanel.getHistory(browser).size() - 1;
                }
                boolean remove = dbg;
                while (true) {
                    if (!remove) {
                        if (index > BrowserPanel.getIndex(browser)) {
                            remove = true;
                            continue;
                        }
                        BrowserPanel.getHistory(browser).add(errorPage);
                        if (!dbg) {
                            BrowserPanel.nextIndex(browser);
                            return;
                        }
                    } else {
                        BrowserPanel.getHistory(browser).remove(index);
                    }
                    index -= 1;
                    remove = false;
                }
            } catch (IOException ioe2) {
            }
        }
    }

    /**
     * Returns a string of the same length, with each char XORed with one of five fixed values
     * chosen by its position modulo 5. Running it twice gives back the input, and an empty key
     * gives an empty string.
     */
    private static String decodeText(String key) {
        char[] chars = key.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; ++i) {
            int j = i;
            char c = chars[j];
            char d;
            switch (i % 5) {
                case 0: d = (char) 72; break;
                case 1: d = (char) 55; break;
                case 2: d = (char) 120; break;
                case 3: d = (char) 49; break;
                default: d = (char) 50; break;
            }
            chars[j] = (char) (c ^ d);
        }
        return new String(chars);
    }
}
