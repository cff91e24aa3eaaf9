/*
 * Shows pages in a non-editable JEditorPane and keeps a navigation history as a Vector of URLs
 * with a current position. openUrl, goBack and goForward all end in load, which hands the URL and
 * whether it belongs in history to a new PageLoader and starts it. The static helpers expose the
 * history, index and listener to other classes in the package. An index of -1 means nothing has
 * been opened yet.
 */
package com.mm.gui.layout2;

import com.mm.log.Log;

import java.awt.GridLayout;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

public class BrowserPanel extends JPanel {
    private JEditorPane viewer;
    private Vector history = new Vector();
    /**
     * Points at the entry being shown; canGoBack needs it above 0, and canGoForward needs it below
     * size - 1.
     */
    private int currentIndex = -1;
    private HistoryListener listener;

    public BrowserPanel(String address) {
        buildLayout();
        openUrl(address);
    }

    public BrowserPanel() {
        buildLayout();
    }

    public void buildLayout() {
        viewer = createViewer();
        // A one-row GridLayout with zero columns lets the single viewer fill the whole panel.
        setLayout(new GridLayout(1, 0));
        add(viewer, decodeString(""));
        getViewer().setEditable(false);
    }

    public void goBack() {
        // Outside ConsolePane.debugMode, the index moves back one only when canGoBack holds; in
        // debug mode the index is left as is and the current entry is loaded again.
        if (!ConsolePane.debugMode) {
            if (!canGoBack()) {
                return;
            }
            currentIndex--;
        }
        // Passing false keeps a revisited page from being appended to history a second time.
        load((URL) history.get(currentIndex), false);
    }

    public void goForward() {
        if (canGoForward()) {
            currentIndex++;
            load((URL) history.get(currentIndex), false);
        }
    }

    public boolean canGoBack() {
        // For example, with three entries and index 0, canGoBack is false and canGoForward is
        // true, since 0 < 3 - 1.
        if (currentIndex > 0)
            return true;
        return false;
    }

    public boolean canGoForward() {
        if (currentIndex < history.size() - 1)
            return true;
        else
            return false;
    }

    protected void load(URL url, boolean addToHistory) {
        // Only starts the loader; nothing in this class appends to history itself.
        new PageLoader(this, url, addToHistory).start();
    }

    public void openUrl(URL url) {
        load(url, true);
    }

    public void openUrl(String address) {
        try {
            openUrl(new URL(address));
        } catch (MalformedURLException e) {
            // A malformed address is reported and nothing is loaded, so history and index stay
            // unchanged.
            Log.reportException(e);
        }
    }

    /**
     * buildLayout creates its viewer through this method, so a subclass can supply a different
     * editor pane.
     */
    protected JEditorPane createViewer() {
        return new JEditorPane();
    }

    public JEditorPane getViewer() {
        return viewer;
    }

    protected void dumpHistory() {
        // Outside debug mode, the flag alternates a bounds check with printing one entry. Each
        // history URL is logged on its own line, then a final line with a label and the current
        // index; an empty history prints only that final line.
        final boolean debug = ConsolePane.debugMode;
        int i = 0;
        boolean checkBounds = !debug;
        while (true) {
            Object entry;
            if (checkBounds) {
                if (i < history.size()) {
                    checkBounds = false;
                    continue;
                }
                entry = (new StringBuffer()).append(decodeString("")).append(currentIndex).append("\n").toString();
                if (!debug) {
                    Log.debugPrint((String) entry);
                    return;
                }
            } else {
                entry = history.elementAt(i);
            }
            URL url = (URL) entry;
            Log.debugPrint((new StringBuffer()).append(url.toString()).append("\n").toString());
            i++;
            checkBounds = true;
        }
    }

    public void setListener(HistoryListener listener) {
        this.listener = listener;
    }

    // Package-level access to the panel's state.

    static Vector getHistory(BrowserPanel panel) {
        return panel.history;
    }

    static int getIndex(BrowserPanel panel) {
        return panel.currentIndex;
    }

    static int nextIndex(BrowserPanel panel) {
        // Uses post-increment, so it returns the index before advancing: from -1 it returns -1 and
        // leaves the index at 0.
        return panel.currentIndex++;
    }

    static HistoryListener getListener(BrowserPanel panel) {
        return panel.listener;
    }

    /**
     * Applies position-keyed XOR with 24, 58, 123, 101 and 37 for positions whose remainder modulo
     * 5 is 0 to 4.
     */
    private static String decodeString(String s) {
        final char[] cs = s.toCharArray();
        final int m = cs.length;
        for (int i = 0;;) {
            if (i >= m) {
                break;
            }
            final int j = i;
            final char c = cs[j];
            final int k;
            switch (i % 5) {
            case 0:
                k = 24;
                break;
            case 1:
                k = 58;
                break;
            case 2:
                k = 123;
                break;
            case 3:
                k = 101;
                break;
            default:
                k = 37;
                break;
            }
            cs[j] = (char) (c ^ k);
            i++;
        }
        return new String(cs);
    }
}
