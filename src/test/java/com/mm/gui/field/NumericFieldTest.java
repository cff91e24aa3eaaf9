/*
 * Checks how the number field shows, reads back and checks its text. The field's text is set, then
 * Enter or setValue commits it, and the shown text is compared with the shared number formats. It
 * is then read back with parseValue, and validateText judges text against the minimum and maximum.
 * Every check runs on the event thread.
 */
package com.mm.gui.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** The number field: text rendered by format, parsed back, and the bounds it checks. */
public class NumericFieldTest {

    @Test
    public void enterRendersTheTextInTheFieldFormat() throws Exception {
        // invokeAndWait runs the block on the event thread and waits for it. A failed assertion
        // inside comes back wrapped as an exception, so it still fails the test.
        SwingUtilities.invokeAndWait(() -> {
            NumericField field = new NumericField(8, 16);   // decimal, two places
            field.setText("7");
            field.postActionEvent();                        // Enter commits the edit
            // The expected text comes from the same shared formatter, so the check holds whatever
            // decimal separator the locale uses.
            assertEquals(NumberFormats.getInstance().formatDecimal(7, 2, true), field.getText());
            // The two trailing zeros are the two places, whatever the separator before them.
            assertTrue(field.getText().endsWith("00"));
            assertEquals(7.0, field.parseValue(), 0.0);
        });
    }

    @Test
    public void integerFieldChecksItsTextAndBounds() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            NumericField port = new NumericField(4, 48);
            // Without this, 8088 could be shown with a group separator and the text would no
            // longer equal "8088".
            port.setUseGrouping(false);
            port.setMinimum(0);
            port.setMaximum(9999);
            port.setValue(8088);
            assertEquals("8088", port.getText());
            assertTrue(port.validateText());
            assertEquals(8088.0, port.parseValue(), 0.0);

            // Each text breaks a different rule: above the maximum, below the minimum, a fraction
            // in an integer field, trailing letters, and no digits at all.
            String[] bad = {"10000", "-1", "12.5", "12abc", "abc"};
            for (String text : bad) {
                port.setText(text);
                assertFalse(text, port.validateText());
            }
            port.setText("");                               // an empty field is no value, not an error
            assertTrue(port.validateText());
            // The maximum itself is allowed, so the upper bound is inclusive.
            port.setText("9999");
            assertTrue(port.validateText());
        });
    }
}
