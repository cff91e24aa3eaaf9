/*
 * Formats a count of seconds as localized text for table cells, picking an hours-and-minutes,
 * minutes-and-seconds or seconds message from Resources. The renderer sends Integer cell values
 * through formatTime, which can switch the message-key prefix by the pattern setting and, with
 * showUnits, add a units suffix. The static formatDuration follows the plain path with the default
 * prefix. Key texts and the fallback text come from the private decode helper. The shared
 * IconLabelRenderer.tracked flag is read once per formatTime call and gates its range checks and
 * branch choices.
 */
package com.mm.gui.cellrenderer;

import com.mm.log.Settings;
import com.mm.model.SqlToken;
import com.mm.util.Resources;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DurationCellRenderer extends DefaultTableCellRenderer {
    /**
     * This is created once for the Resources locale and shared by all instances.
     */
    static NumberFormat numberFormat = NumberFormat.getInstance(Resources.getLocale());
    /**
     * These are the divisors for splitting a total: 3725 s gives 3725 / 3600 = 1 hour, (3725 %
     * 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds.
     */
    static final long SECONDS_PER_MINUTE = 60, SECONDS_PER_HOUR = 3600;
    /**
     * The pattern is read from Settings once, when the class loads, using a decoded key and
     * default, so later changes to the setting are not seen.
     */
    static String pattern = Settings.getProperty(decode(""), decode(""));
    /**
     * When true, formatTime adds the units suffix to the key prefix and gives a zero total its own
     * text.
     */
    private boolean showUnits = false;

    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {

        JLabel label = (JLabel) super.getTableCellRendererComponent(table, value,
                isSelected,
                hasFocus,
                row, column);

        // Only Integer values are reformatted; any other value keeps the text the superclass set.
        if (value instanceof Integer) {
            int duration = ((Integer) value).intValue();
            label.setText(formatTime(duration));
        }

        return label;
    }

    public void setShowUnits(boolean showUnits) {
        this.showUnits = showUnits;
    }

    public String formatTime(int totalSeconds) {
        boolean track = IconLabelRenderer.tracked;
        String text = decode("");
        int testTotal = totalSeconds;
        if (!track) {
            // A total equal to SqlToken.INTEGER_MAX is treated as no duration and gets the
            // fallback text, and so do negative totals below.
            if (testTotal == SqlToken.INTEGER_MAX.intValue()) {
                return text;
            }

            testTotal = totalSeconds;
        }

        if (!track) {
            if (testTotal < 0) {
                return text;
            }

            // testTotal now holds the seconds within the minute, which become the final sec.
            testTotal = (int) (totalSeconds % SECONDS_PER_MINUTE);
        }

        final int sec = testTotal;

        final int min =
                (int) ((totalSeconds % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE);

        final int hour =
                (int) (totalSeconds / SECONDS_PER_HOUR);

        String keyPrefix = decode("");
        // An alternative key prefix is chosen when the configured pattern matches the decoded
        // text.
        int show = pattern.equals(decode("")) ? 1 : 0;

        if (!track) {
            if (show != 0) {
                keyPrefix = decode("");
            }

            show = showUnits ? 1 : 0;
        }

        if (!track) {
            if (show != 0) {

                // The units suffix is appended to whichever prefix was chosen above, so the two
                // choices combine.
                keyPrefix = keyPrefix + decode("");

                // This is a three-way comparison of the total with one hour, where >= 0 means at
                // least 3600 s; 3600 gives 0 and formats hour 1, min 0.
                int comparison = totalSeconds < SECONDS_PER_HOUR ? -1
                        : totalSeconds == SECONDS_PER_HOUR ? 0 : 1;

                if (!track) {
                    if (comparison >= 0) {
                        text =
                                Resources.formatMessage(keyPrefix + decode(""),
                                        new Object[]{
                                                new Integer(hour),
                                                new Integer(min)});

                        if (!track) {
                            return text;
                        }
                    }
                    // The same comparison is made against one minute; 90 s gives 1 and formats min
                    // 1, sec 30.
                    comparison = totalSeconds < SECONDS_PER_MINUTE ? -1
                            : totalSeconds == SECONDS_PER_MINUTE ? 0 : 1;
                }

                if (!track) {
                    if (comparison >= 0) {
                        text =
                                Resources.formatMessage(keyPrefix + decode(""),
                                        new Object[]{
                                                new Integer(min),
                                                new Integer(sec)});
                        if (!track) {
                            return text;
                        }
                    }
                    comparison = totalSeconds;
                }

                if (!track) {
                    // Positive totals under a minute use the seconds message, whose key is the
                    // prefix alone.
                    if (comparison > 0) {
                        text =
                                Resources.formatMessage(keyPrefix + "",
                                        new Object[]{
                                                new Integer(sec)});
                        if (!track) {
                            return text;
                        }
                    }
                    comparison = totalSeconds;
                }

                if (comparison != 0) {
                    return text;
                }

                // This is reached for a zero total with showUnits on, and it uses a text of its
                // own instead of a formatted zero.
                text =
                        Resources.getText(decode(""));
                if (!track) {

                    return text;
                }
            }

            // The plain path without units uses the same thresholds, so 3725 formats hour 1, min 2
            // and drops the 5 seconds.
            show = totalSeconds < SECONDS_PER_HOUR ? -1
                    : totalSeconds == SECONDS_PER_HOUR ? 0 : 1;
        }

        if (!track) {

            if (show >= 0) {
                text =
                        Resources.formatMessage(keyPrefix + decode(""),
                                new Object[]{
                                        new Integer(hour),
                                        new Integer(min)});
                if (!track) {
                    return text;
                }
            }
            show = totalSeconds < SECONDS_PER_MINUTE ? -1
                    : totalSeconds == SECONDS_PER_MINUTE ? 0 : 1;
        }

        if (!track) {

            if (show >= 0) {
                text =
                        Resources.formatMessage(keyPrefix + decode(""),
                                new Object[]{
                                        new Integer(min),
                                        new Integer(sec)});
                if (!track) {

                    return text;
                }
            }
            show = totalSeconds;
        }

        // With tracked false, show holds the non-negative total here, so zero formats as 0
        // seconds.
        if (show >= 0) {
            text =
                    Resources.formatMessage(keyPrefix + "",
                            new Object[]{
                                    new Integer(sec)});
        }

        return text;
    }

    public static void main(String args[]) {
        // The bundle is set first because the message keys are looked up in it.
        Resources.setBundleName(decode(""));
        // The sample totals cross each threshold: 52 takes the seconds message, 60, 69 and 120
        // take minutes and seconds, and 3600 takes hours and minutes.
        System.out.println(formatDuration(60));
        System.out.println(formatDuration(52));
        System.out.println(formatDuration(69));
        System.out.println(formatDuration(120));
        System.out.println(formatDuration(3600));
    }

    /**
     * Static version of the plain formatTime path, without the pattern or units choices, so no
     * renderer instance is needed.
     */
    public static String formatDuration(int totalSeconds) {
        String text = decode("");
        if (totalSeconds == SqlToken.INTEGER_MAX.intValue()) {
            return text;
        }

        if (totalSeconds < 0) {
            return text;
        }

        final int sec = (int) (totalSeconds % SECONDS_PER_MINUTE);

        final int min =
                (int) ((totalSeconds % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE);

        final int hour =
                (int) (totalSeconds / SECONDS_PER_HOUR);

        String keyPrefix = decode("");

        // From 3600 s up, only hours and minutes are shown and the seconds are dropped.
        if (totalSeconds >= SECONDS_PER_HOUR) {

            text =
                    Resources.formatMessage(keyPrefix + decode(""),
                            new Object[]{
                                    new Integer(hour),
                                    new Integer(min)});

        } else {

            if (totalSeconds >= SECONDS_PER_MINUTE) {
                text =
                        Resources.formatMessage(keyPrefix + decode(""),
                                new Object[]{
                                        new Integer(min),
                                        new Integer(sec)});
            } else {

                // This always holds here because negative totals returned above, so 0 formats as 0
                // seconds.
                if (totalSeconds >= 0) {

                    text =
                            Resources.formatMessage(keyPrefix + "",
                                    new Object[]{
                                            new Integer(sec)});
                }
            }
        }

        return text;
    }

    /**
     * XORs each character with a fixed key that repeats every five characters.
     */
    private static String decode(String input) {
        final char[] text = input.toCharArray();
        final int len = text.length;

        for (int i = 0; i < len; i++) {
            int bitmask;

            switch (i % 5) {

                case 0:
                    bitmask = 0x04;
                    break; // 4 ASCII EOT

                case 1:
                    bitmask = 0x0d;
                    break; // 13 ASCII CR

                case 2:
                    bitmask = 0x40;
                    break; // 64 ASCII @

                case 3:
                    bitmask = 0x67;
                    break; // 103 ASCII g

                default:
                    bitmask = 0x73;
                    break; // 115 ASCII s
            }

            // Each char is XORed in place, and since XOR undoes itself, applying decode twice
            // returns the input.
            text[i] = (char) (text[i] ^ bitmask);
        }

        return new String(text);
    }

}
