/*
 * Builds labels, labeled separator rows, single-cell wrapper panels and wrapping text areas for
 * forms. The createLabel overloads chain downward, each filling in one default (offset 0, a color
 * looked up from UIManager, not antialiased) until the four-argument version picks
 * AntialiasedLabel or StyledLabel. The static initializer asks PlafHelper for two fonts when the
 * class loads. createLabel and createLabeledRow both read the shared countingEnabled flag, and
 * they interact with StringFieldCollector.instanceCount.
 */
package com.mm.gui.label;

import com.mm.gui.forms.AntialiasedLabel;
import com.mm.gui.forms.StyledLabel;
import com.mm.gui.forms.ThemeLabel;
import com.mm.gui.forms.WrappedTextArea;
import com.mm.plaf.util.PlafHelper;
import com.mm.util.StringFieldCollector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class LabelFactory {
	static {
        PlafHelper.getFont(decode(""));
        PlafHelper.getFont(decode(""));
	}

	public static boolean countingEnabled = false;

	/**
	 * Plain ThemeLabel with the given text; createLabeledRow uses it as the row caption.
	 */
	public static ThemeLabel createEntry(String label) {
		return new ThemeLabel(label);
	}

    public static JLabel createLabel(String label) {
        return createLabel(label, 0);
    }

	public static JLabel createLabel(String label, int offset) {
		return createLabel(label, offset, UIManager.getColor(decode("")));
	}

	public static JLabel createLabel(String label, int offset, Color color) {
		return createLabel(label, offset, color, false);
	}

	/**
	 * Both label classes are given Font.PLAIN and the offset. The result is cast to JLabel, so
	 * each class must extend JLabel or the cast throws ClassCastException.
	 */
	public static JLabel createLabel(String label, int offset, Color color, boolean antialiased) {
		JComponent component;
		boolean counting;

		counting = countingEnabled;

		if(antialiased)
			component = new AntialiasedLabel(label, Font.PLAIN, offset);
		else
			component = new StyledLabel(label, Font.PLAIN, offset);

		component.setForeground(color);

        // When instanceCount is nonzero, the flag becomes the inverse of the value read on entry,
        // so repeated calls alternate it: false, true, false.
        boolean counted = StringFieldCollector.instanceCount != 0;
		if(counted)
			countingEnabled = !counting;

		return (JLabel) component;
	}

	/**
	 * The caption sits on the left with no horizontal weight. To its right is a column of glue,
	 * separator and glue that takes all extra width. The two glues share the extra height (weighty
	 * 1) and the separator gets none (weighty 0), so the line sits vertically centered beside the
	 * caption.
	 */
	public static JPanel createLabeledRow(String label) {
		boolean counting;
		counting = countingEnabled;

		JPanel panel;
		panel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc;

		gbc = new GridBagConstraints();
		gbc.weightx = 0.0D;
		gbc.weighty = 1.0D;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = 1;
		// A height of three cells lets the caption span the glue, separator and glue stacked
		// beside it.
		gbc.gridheight = 3;
		JComponent labelComponent = createEntry(label);
		// 4-pixel gap between the caption and the separator.
		labelComponent.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 4));
		panel.add(labelComponent, gbc);
		gbc.weightx = 1.0D;
		gbc.weighty = 1.0D;
		// REMAINDER ends the row after each added component, so the glue, separator and glue stack
		// into three rows.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		JSeparator separator = new JSeparator();
		panel.add(Box.createGlue(), gbc);
		gbc.weighty = 0.0D;
		panel.add(separator, gbc);
		gbc.weighty = 1.0D;
		panel.add(Box.createGlue(), gbc);
		// Uses the flag value captured on entry, not the current one.
		if(counting)
			StringFieldCollector.instanceCount++;

		return panel;
	}

	/**
	 * GridLayout(1, 0) is one row with as many columns as there are components, so the single
	 * child fills the whole panel. GridLayout ignores the string passed to add.
	 */
	public static JPanel wrapInPanel(Component component) {
        JPanel panel = new JPanel(new GridLayout(1, 0));
		panel.add(component, decode(""));
        return panel;
    }

	/**
	 * Same construction as wrapInPanel.
	 */
	public static JPanel wrap(Component component) {
        JPanel panel = new JPanel(new GridLayout(1, 0));
        
		panel.add(component, decode(""));
        
        return panel;
    }

	/**
	 * Same construction as wrapInPanel.
	 */
	public static JPanel wrapInPanel3(Component component) {
        JPanel panel = new JPanel(new GridLayout(1, 0));
        
		panel.add(component, decode(""));
        
        return panel;
    }

	/**
	 * Same construction as wrapInPanel.
	 */
	public static JPanel wrapInPanel4(Component component) {
        JPanel panel = new JPanel(new GridLayout(1, 0));
        
		panel.add(component, decode(""));
        
        return panel;
    }

	/**
	 * Returns a WrappedTextArea typed as a plain JTextArea.
	 */
	public static JTextArea createTextArea(String text) {
		return new WrappedTextArea(text);
	}

	// XOR-decodes a string with a five-value repeating key
	private static String decode(String text) {
		char[] chars = text.toCharArray();

		int len = chars.length;
		for(int k = 0; k < len; k++) {
            char ch = chars[k];
            int mask;

			// The key position cycles with the index modulo 5. Because XOR is its own inverse,
			// running the routine on its own output restores the input.
			switch(k % 5) {
				case 0:
					mask = 46;
					break;
				case 1:
					mask = 9;
					break;
				case 2:
					mask = 79;
					break;
				case 3:
					mask = 41;
					break;
				default:
					mask = 81;
					break;
			}
			chars[k] = (char) (ch ^ mask);
		}

		return new String(chars);
	}
}
