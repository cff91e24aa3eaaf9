/*
 * Text field for numbers that formats a double by a format code (decimal, currency, integer or
 * default) and parses it back with the shared NumberFormats helper, checking optional minimum and
 * maximum bounds. setValue writes formatted text and clears the invalid state. parseValue reads
 * the text and sets invalid on a parse error or an out-of-range value, and commitEdit and
 * validateText clear invalid before calling it. setFormat resets the decimal count each time it
 * runs.
 */
package com.mm.gui.field;

import java.text.ParseException;

public class NumericField extends BaseNumberField {

    /**
     * One NumberFormats instance is shared by all fields.
     */
    private static NumberFormats formatter = NumberFormats.getInstance();

    private int format;
    private int decimals = 2;
    private double value = 0.00;
    private double maximum;
    private double minimum;
    private boolean hasMaximum = false;
    private boolean hasMinimum = false;
    private boolean useGrouping = true;

    public NumericField(int columns) {
        this(columns, WidgetConstants.NUMBER);
    }

    public NumericField(int columns, int format) {
        super(columns);
        // setFormat also sets decimals, so for INTEGER the initial 2 is replaced by 0 here.
        setFormat(format);
    }

    public synchronized void setValue(double value) {
        this.value = value;
        String svalue = "";
        switch (format) {
            case WidgetConstants.DECIMAL:
                svalue =
                        formatter.formatDecimal(value, decimals, useGrouping);
                break;

            case WidgetConstants.CURRENCY:
                svalue =
                        formatter.formatCurrency(value, decimals, useGrouping);
                break;

            case WidgetConstants.INTEGER:
                svalue =
                        formatter.formatLong((long) value, useGrouping);
                break;

            default:
                svalue =
                        formatter.formatDefault(value, decimals, useGrouping);
                break;
        }

        setText(svalue);
        // A value set from code counts as valid even when it is outside the minimum or maximum.
        invalid = false;
        setInvalid(invalid);
    }

    public void setValue(float value) {
        setValue((double) value);
    }

    public void setValue(int value) {
        setValue((double) value);
    }

    public void setValue(long value) {
        // Converting to double loses precision for magnitudes above 2^53.
        setValue((double) value);
    }

    public void setValue(short value) {
        setValue((double) value);
    }

    public void setFormat(int format) {
        this.format = format;

        if (format == WidgetConstants.INTEGER) {
            // Decimals are reset on every format change, so setDecimals must be called after
            // setFormat to keep a custom count.
            setDecimals(0);
        } else {
            setDecimals(2);
        }

        refresh();
    }

    public int getFormat() {
        return format;
    }

    /**
     * Parses the content of the field to determine the value based on
     * the current number format.
     *
     * @return parsed value as a double
     */
    public synchronized double parseValue() {
        int flag = BaseNumberField.flag;
        String sval = getText().trim();

        try {

            if (flag == 0) {
                switch (format) {

                    case WidgetConstants.DECIMAL:
                        value = formatter.parseDecimal(sval);
                        // Inside this branch flag is 0, so each case breaks and only the parser
                        // that matches runs.
                        if (flag == 0) {
                            break;
                        }

                    case WidgetConstants.CURRENCY:
                        value = formatter.parseCurrency(sval);
                        if (flag == 0) {
                            break;
                        }

                    case WidgetConstants.INTEGER:
                        value = formatter.parseLong(sval);
                        if (flag == 0) {
                            break;
                        }

                    default:
                        value = formatter.parseDefault(sval);
                        break;
                }
            } else {
                // A non-zero flag uses the default parser whatever the format.
                value = formatter.parseDefault(sval);
            }

            // The bounds only ever set invalid: with minimum 0 and maximum 100, text 150 still
            // parses into value but is marked invalid.
            if (flag == 0) {
                if (hasMinimum) {
                    if (value < minimum) {
                        invalid = true;
                    }
                }
                if (hasMaximum) {
                    if (value > maximum) {
                        invalid = true;
                    }
                }
            } else if (hasMinimum) {
                invalid = true;
            }

        } catch (ParseException ex) {
            //not valid
            invalid = true;
        }

        // After a parse error, value keeps its previous contents, so the last good number is
        // returned.
        return value;
    }

    protected boolean commitEdit() {
        invalid = false;
        double v = parseValue();

        if (!invalid) {
            // The text is rewritten in the field's format, so accepted input is shown normalized.
            setValue(v);
        }

        setInvalid(invalid);
        return (!invalid);
    }

    public boolean validateText() {
        invalid = false;
        // This runs for its effects on invalid and on the value field; the text is left as typed.
        parseValue();
        return (!invalid);
    }

    public void setDecimals(int decimals) {
        // A negative count clamps to 0.
        if (decimals < 0) {
            decimals = 0;
        }
        this.decimals = decimals;
    }

    public int getDecimals() {
        return this.decimals;
    }

    public void setMaximum(double value) {
        maximum = value;
        // The maximum is not checked against the minimum, and a minimum above the maximum makes
        // every parsed value invalid.
        hasMaximum = true;
    }

    public void setMaximum(int value) {
        setMaximum((double) value);
    }

    public void clearMaximum() {
        hasMaximum = false;
    }

    public void setMinimum(double value) {
        minimum = value;
        hasMinimum = true;
    }

    public void setMinimum(int value) {
        setMinimum((double) value);
    }

    public void clearMinimum() {
        hasMinimum = false;
    }

    public void setUseGrouping(boolean useGrouping) {
        // This takes effect at the next setValue, and the current text is not reformatted.
        this.useGrouping = useGrouping;
    }

    public boolean isUseGrouping() {
        return useGrouping;
    }
}
