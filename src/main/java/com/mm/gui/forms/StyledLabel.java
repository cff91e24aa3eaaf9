package com.mm.gui.forms;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.plaf.FontUIResource;

@SuppressWarnings("serial")
public class StyledLabel extends JLabel {

    /**
     * Constructor
     */
    public StyledLabel(final String txt, final int font_style,
                       final int font_size_delta) {
        super(txt);
        style = font_style;
        sizeDelta = font_size_delta;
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
            final FontUIResource font_ui = new FontUIResource(font.deriveFont(style));
            setFont(font_ui);
            return;
        }
        final FontUIResource font_ui_1 = new FontUIResource(new Font(font.getName(),
                                                                    style,
                                                                    font.getSize() +
                                                                    sizeDelta));
        setFont(font_ui_1);
    }

    private final int style;
    private final int sizeDelta;
}
