/*
 * Formats and parses numbers for the number fields through three shared NumberFormat objects for
 * the default locale: general, currency and integer. Each formatting call first reconfigures a
 * shared format's fraction digits and grouping, which is why every public method is synchronized
 * on the single instance. Without that, two threads could interleave their settings. All parsing
 * goes through parse, which treats empty text as zero and rejects text that is not consumed to its
 * end.
 */
package com.mm.gui.field;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;

/**
 * the shared number formats of the number fields (default locale).
 * An empty text parses as zero; any other text must be a number as a whole.
 */
public class NumberFormats {

    /**
     * Created lazily by getInstance and then reused for the whole run.
     */
    private static NumberFormats instance;

    private final NumberFormat number = NumberFormat.getNumberInstance();
    private final NumberFormat currency = NumberFormat.getCurrencyInstance();
    private final NumberFormat integer = NumberFormat.getIntegerInstance();

    private NumberFormats() {
    }

    public static synchronized NumberFormats getInstance() {
        if (instance == null) {
            instance = new NumberFormats();
        }
        return instance;
    }

    /**
     * Minimum and maximum fraction digits are both set to decimals, so 2.5 with 3 decimals prints
     * as "2.500".
     */
    public synchronized String formatDecimal(double value, int decimals, boolean grouping) {
        return format(number, value, decimals, decimals, grouping);
    }

    public synchronized String formatCurrency(double value, int decimals, boolean grouping) {
        return format(currency, value, decimals, decimals, grouping);
    }

    public synchronized String formatLong(long value, boolean grouping) {
        integer.setGroupingUsed(grouping);
        return integer.format(value);
    }

    /**
     * The minimum fraction digits are 0, so trailing zeros are dropped: 2.5 with 3 decimals prints
     * as "2.5", while 2.12345 prints as "2.123".
     */
    public synchronized String formatDefault(double value, int decimals, boolean grouping) {
        return format(number, value, 0, decimals, grouping);
    }

    public synchronized double parseDecimal(String text) throws ParseException {
        return parse(number, text).doubleValue();
    }

    /**
     * Text without the currency symbol fails the currency format and is retried as a plain number,
     * so "12.50" is accepted as well as the symbol form.
     */
    public synchronized double parseCurrency(String text) throws ParseException {
        try {
            return parse(currency, text).doubleValue();
        } catch (ParseException e) {
            return parse(number, text).doubleValue();
        }
    }

    public synchronized long parseLong(String text) throws ParseException {
        return parse(integer, text).longValue();
    }

    public synchronized double parseDefault(String text) throws ParseException {
        return parse(number, text).doubleValue();
    }

    /**
     * The settings stay on the shared format after the call, which is why every format call sets
     * all three first.
     */
    private static String format(NumberFormat f, double value, int min, int max, boolean grouping) {
        f.setMinimumFractionDigits(min);
        f.setMaximumFractionDigits(max);
        f.setGroupingUsed(grouping);
        return f.format(value);
    }

    private static Number parse(NumberFormat f, String text) throws ParseException {
        if (text.length() == 0) {
            return 0;
        }
        ParsePosition pos = new ParsePosition(0);
        Number n = f.parse(text, pos);
        // Example: for "12abc" the format reads 12 and stops at index 2, not 5, so the text is
        // rejected. The error index is -1 after a partial success, so the offset reported is 2.
        if (n == null || pos.getIndex() != text.length()) {
            throw new ParseException(text, pos.getErrorIndex() < 0 ? pos.getIndex() : pos.getErrorIndex());
        }
        return n;
    }
}
