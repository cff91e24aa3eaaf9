/*
 * Restyles and resizes the label's font each time the look and feel reinstalls its defaults.
 * updateUI takes the font the UI delegate installs and applies the stored style. It also adds the
 * size delta unless the delta is zero and the shared WrappedTextArea.flipped flag is off.
 */
package com.mm.gui.forms;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.plaf.FontUIResource;

@SuppressWarnings("serial")
public class StyledLabel extends JLabel {

    /**
     * Constructor
     */
    public StyledLabel(final String text, final int fontStyle,
                       final int fontSizeDelta) {
        super(text);
        style = fontStyle;
        sizeDelta = fontSizeDelta;
        // JLabel's constructor already ran updateUI while both fields still held 0, so it runs
        // again now that the real style and delta are set.
        updateUI();
    }

    @Override
    public final void updateUI() {
        final boolean flipped = WrappedTextArea.flipped;
        super.updateUI();
        final Font font = getFont();
        if (!flipped && sizeDelta == 0) {
            if (font.getStyle() == style)
                return;
            final FontUIResource styledFont = new FontUIResource(font.deriveFont(style));
            setFont(styledFont);
            return;
        }
        // Wrapping in FontUIResource lets the next look-and-feel install replace this font, so the
        // delta is added to the base size again instead of stacking: base 12 with delta 2 gives 14
        // on every call.
        final FontUIResource sizedFont = new FontUIResource(new Font(font.getName(),
                                                                    style,
                                                                    font.getSize() +
                                                                    sizeDelta));
        setFont(sizedFont);
    }

    private final int style;
    private final int sizeDelta;
}
