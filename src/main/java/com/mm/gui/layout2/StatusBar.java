/*
 * Lays out one row of status sections in a GridBagLayout: a message area, a size label, a count
 * label, a status icon and a clickable toggle. The message area switches to a ProgressPanel while
 * progress is under 100. Sizes are kept as formatted strings and rewritten on every change, and
 * the text is also mirrored to the main window's status bar and a tray description. The active
 * flag fires StateListener callbacks only when it changes. Sections can be hidden by index, with a
 * hidden filler label taking the width freed by the first one.
 */
package com.mm.gui.layout2;

import com.mm.util.Resources;
import com.mm.util.StringFieldCollector;
import com.mm.log.Settings;
import com.app.gui.Launcher;
import com.app.gui.MainWindow;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Represents a status bar to display messages or components.
 */
public class StatusBar extends JPanel {

    public static final int MODE_SPEED = 3;
    public static final int MODE_NONE = 0;
    public static final int MODE_FILE = MODE_NONE + 1;
    public static final int MODE_SIZE = MODE_FILE + 1;
    public static final int MODE_PERCENT = MODE_SIZE + 1;
    public static final int MODE_COUNT = MODE_PERCENT + 1;

    private final JPanel cardPanel;
    private final ProgressPanel progressPanel;
    private final JLabel messageLabel;
    private final JLabel sizeLabel;
    private final JLabel countLabel;
    private final JLabel firstLabel;
    private final JLabel toggleLabel;
    private final JLabel stateIcon;
    private final ImageIcon idleIcon = Resources.loadIcon(decodeText(""));
    private final ImageIcon alertIcon = Resources.loadIcon(decodeText(""));
    private final ImageIcon onIcon = Resources.loadIcon(decodeText(""));
    private final ImageIcon offIcon = Resources.loadIcon(decodeText(""));
    /**
     * sizeFormat must stay declared above currentSize and totalSize, because their initializers
     * call formatSize, which uses it, and field initializers run in source order.
     */
    private final DecimalFormat sizeFormat = new DecimalFormat(decodeText(""));
    private final List listeners = new Vector();
    private boolean active = true;
    private String currentSize = formatSize(0);
    private String totalSize = formatSize(0);
    /**
     * Sections in column order for setSectionVisible: index 0 is the message or progress area and
     * index 4 is the toggle.
     */
    private JComponent[] sections;

    public StatusBar() {
        this(3);
    }

    public StatusBar(int rightInset) {
        super();
        boolean dbg = ConsolePane.debugMode;
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        this.setLayout(gbl);
        // A hidden filler in column 0 with the same weightx of 1 as the message area.
        // GridBagLayout skips invisible components, so while the filler is hidden the message area
        // gets all the spare width.
        firstLabel = new JLabel();
        firstLabel.setVisible(false);
        gc.fill = GridBagConstraints.BOTH;
        gc.gridx = 0;
        gc.gridy = 0;
        gc.weightx = 1;
        // setConstraints copies gc, so one constraints object can be edited and reused for every
        // column.
        gbl.setConstraints(firstLabel, gc);
        add(firstLabel);
        messageLabel = new JLabel("");
        messageLabel.setBorder(createBorder());
        progressPanel = new ProgressPanel(this);
        cardPanel = new JPanel();
        cardPanel.setLayout(new CardLayout());
        cardPanel.add(messageLabel, decodeText(""));
        cardPanel.add(progressPanel, decodeText(""));
        ++gc.gridx;
        gc.insets = new Insets(0, 0, 0, rightInset);
        gbl.setConstraints(cardPanel, gc);
        add(cardPanel);
        sizeLabel = new JLabel("");
        sizeLabel.setBorder(createBorder());
        refreshSizeText();
        ++gc.gridx;
        // From the size label on, weightx 0 keeps sections at their preferred widths, so spare
        // width goes only to the message area or the filler.
        gc.weightx = 0;
        gbl.setConstraints(sizeLabel, gc);
        add(sizeLabel);
        countLabel = new JLabel("");
        countLabel.setBorder(createBorder());
        setCounts(0, 0);
        ++gc.gridx;
        gbl.setConstraints(countLabel, gc);
        add(countLabel);
        stateIcon = new JLabel();
        stateIcon.setBorder(BorderFactory.createEtchedBorder());
        setStatusIcon(null);
        gc.fill = GridBagConstraints.NONE;
        ++gc.gridx;
        gbl.setConstraints(stateIcon, gc);
        add(stateIcon);
        toggleLabel = new JLabel();
        toggleLabel.setBorder(BorderFactory.createEtchedBorder());
        toggleLabel.addMouseListener(new ToggleMouseListener(this));
        // The field already starts true, so this call only sets the icon and tooltip and notifies
        // no listener.
        this.setActive(true);
        ++gc.gridx;
        gc.insets = new Insets(0, 0, 0, 0);
        gbl.setConstraints(toggleLabel, gc);
        add(toggleLabel);
        sections = new JComponent[]{cardPanel, sizeLabel, countLabel,
                                    stateIcon, toggleLabel
        };
        if (dbg) {
            ++StringFieldCollector.instanceCount;
        }
    }

    public void setMessage(String message) {
        messageLabel.setText(message);
    }

    public void showProgress(String caption, int progress,
                             Cancellable listener) {
        progressPanel.setText(caption);
        progressPanel.setListener(listener);
        setProgress(progress);
    }

    /**
     * Example: 42 shows the progress card. 100 or more shows the message card and clears the
     * listener, which hides the cancel button.
     */
    public void setProgress(int progress) {
        progressPanel.setProgress(progress);
        CardLayout cl = (CardLayout) (cardPanel.getLayout());
        if (progress < 100) {
            cl.last(cardPanel); // the card names are hidden: the cards go by the order they were added
        } else {
            cl.first(cardPanel);
            progressPanel.setListener(null);
        }
    }

    public void setCurrentSize(int size) {
        currentSize = formatSize(size);
        refreshSizeText();
    }

    public void setTotalSize(int size) {
        totalSize = formatSize(size);
        refreshSizeText();
    }

    /**
     * Divides the size by 1024, and a quotient of 1000 or more is divided by 1024 again and gets
     * the second unit text. Example: 512000 gives 500 with the first unit. 2048000 gives 2000, so
     * 1.953125 is formatted with the second unit.
     */
    private String formatSize(int size) {
        float f = (float) size / 1024;
        return (f < 1000) ? sizeFormat.format(
                f) + " " + Resources.getText(decodeText(""))
        : sizeFormat.format(f / 1024) + " "
          + Resources.getText(decodeText(""));
    }

    /**
     * Always updates its own label. With debugMode off it stops when Launcher has no frame, and
     * otherwise copies the text into the frame's status bar message. When the app is in the tray
     * and the setting matches, it also passes a description of both sizes, cut to its first 127
     * characters, to Launcher.setNotifyDesc.
     */
    private void refreshSizeText() {
        boolean dbg = ConsolePane.debugMode;
        String msg = Resources.formatMessage(decodeText(""), new Object[]{
                    "" + currentSize, "" + totalSize
        });
        sizeLabel.setText(msg);
        MainWindow frame = Launcher.getFrame();
        if (!dbg) {
            if (frame != null) {
                frame = Launcher.getFrame();
            } else {
                return;
            }
        }
        frame.getStatusBar().setMessage(msg);
        boolean notify = Launcher.isInTray();
        if (!dbg) {
            if (!notify) {
                return;
            }
            String notifySetting = Settings.getProperty(
                    decodeText(""), decodeText(""));
            notify = notifySetting.equals(decodeText(""));
        }
        if (!notify) {
            return;
        }
        String desc = decodeText(
                "") + currentSize + decodeText(
                "") + totalSize;
        if (!dbg) {
            if (desc.length() > 127) {
                desc = desc.substring(0, 127);
            }
        }
        Launcher.setNotifyDesc(desc);
    }

    public void setCounts(int count,
                          int total) {
        countLabel.setText(Resources.formatMessage(decodeText(""),
                new Object[]{"" + count, "" + total}));
    }

    /**
     * A non-null tooltip shows the alert icon with that text. Null restores the idle icon and its
     * resource tooltip, as the constructor does.
     */
    public void setStatusIcon(String toolTip) {
        if (toolTip != null) {
            stateIcon.setIcon(alertIcon);
            stateIcon.setToolTipText(toolTip);
        } else {
            stateIcon.setIcon(idleIcon);
            stateIcon.setToolTipText(Resources.getText(decodeText("")));
        }
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * The icon and tooltip are refreshed on every call, but listeners hear only a real change.
     * They are notified before the field is updated, so isActive called from a callback returns
     * the old value. Callbacks run while this object's lock is held.
     */
    public synchronized void setActive(boolean active) {
        if (active) {
            toggleLabel.setIcon(onIcon);
            toggleLabel.setToolTipText(Resources.getText(decodeText("")));
        } else {
            toggleLabel.setIcon(offIcon);
            toggleLabel.setToolTipText(Resources.getText(decodeText("")));
        }
        if (active != this.active) {
            for (Iterator it = listeners.iterator(); it.hasNext();) {
                StateListener sl = (StateListener) it.next();
                sl.onStateChanged(active);
            }
        }
        this.active = active;
    }

    public synchronized void addListener(StateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(StateListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Indices outside 0 to 4 are ignored. Hiding section 0 shows the filler label in its place so
     * the other sections keep their positions, and showing it hides the filler again.
     */
    public void setSectionVisible(int index, boolean visible) {
        if ((index < sections.length) && (index >= 0)) {
            if (index == 0) {
                if (visible) {
                    firstLabel.setVisible(false);
                } else {
                    firstLabel.setVisible(true);
                }
            }
            sections[index].setVisible(visible);
        }
    }

    /**
     * Builds a new border on each call; borderOf hands it to ProgressPanel so its sections match
     * these.
     */
    private Border createBorder() {
        return BorderFactory.createCompoundBorder(BorderFactory.
                createEtchedBorder(), BorderFactory.createEmptyBorder(
                0, 2, 0, 2));
    }

    static Border borderOf(StatusBar statusBar) {
        return statusBar.createBorder();
    }

    static boolean isActiveOf(StatusBar statusBar) {
        return statusBar.active;
    }

    /**
     * Uses the same XOR scheme as the other decodeText methods here, with its own five values.
     */
    private static String decodeText(String key) {
        char[] chars = key.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; ++i) {
            int j = i;
            char c = chars[j];
            char d;
            switch (i % 5) {
                case 0: d = (char) 110; break;
                case 1: d = (char) 122; break;
                case 2: d = (char) 10; break;
                case 3: d = (char) 56; break;
                default: d = (char) 86; break;
            }
            chars[j] = (char) (c ^ d);
        }
        return new String(chars);
    }
}
