/*
 * Builds a settings tab that previews text colors: a read-only console pane filled with a fixed
 * run of entries in black, red and blue, with some entries appended without a color. Below it sit
 * a text field and a button wired to an OpenLocationAction. The constructor lays these out as two
 * rows of a form panel. createLogPanel creates logArea before it calls addColorEntries, which
 * writes into it. Every string literal passes through decodeString before use. Row labels and the
 * button text come from Resources lookups. load and save are empty, so this tab stores no
 * settings.
 */
package com.mm.gui.dialog;

import com.mm.util.Resources;
import com.app.gui.Launcher;
import com.mm.gui.layout2.ConsolePane;
import com.mm.gui.layout2.FormPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 界面颜色测试组件的面板
 *
 */
public class ColorTab extends SettingsTab {
	/* GUI */
	private ConsolePane logArea;
	/**
	 * Assigned in createButtonPanel, so it is null until the constructor has built the button row;
	 * the package reaches it through getInputField.
	 */
	private JTextField inputField;
	/**
	 * Enabled or disabled once, when createButtonPanel builds it, from the connection state at
	 * that moment.
	 */
	private JButton actionButton;

	/**
	 * Listener attached to actionButton; it is built with this tab, so it holds a reference back
	 * to it.
	 */
	private AbstractAction buttonAction;

	/**
	 * Colors tab.
	 */
	public ColorTab() {
		/*
		 * Construct layout.
		 */
		FormPanel fp = new FormPanel();
		// The log row is built and added first, so logArea exists and is filled before the button
		// row is made.
		fp.addRow(Resources.getText(decodeString("")), createLogPanel());
		fp.addRow(Resources.getText(decodeString("")), createButtonPanel());
		fp.addGlue();
		add(fp);
	}

	/**
	 * Creates a new logArea on every call, fills it, and wraps its scroll pane in a vertical box
	 * panel; a second call would replace the field and leave the earlier pane orphaned.
	 */
	public JPanel createLogPanel() {
		logArea = new ConsolePane(false);
		// Read-only, so the preview text cannot be changed by the user.
		logArea.setEditable(false);
		
		// Must stay after logArea is assigned; addColorEntries dereferences logArea and would
		// throw NullPointerException if called first.
		addColorEntries();

		JPanel logPanel = new JPanel();
		logPanel.setLayout(new BoxLayout(logPanel, BoxLayout.Y_AXIS));
		add(logPanel);
		logPanel.add(logArea.getScrollPane(), decodeString(""));
		// The preferred size is set on the scroll pane rather than the text pane, so text longer
		// than 300 pixels scrolls instead of growing the row.
		logArea.getScrollPane().setPreferredSize(new Dimension(200, 300));
		return logPanel;
	}

	/**
	 * Appends a fixed sequence in order: mostly red then blue pairs, with single color-less
	 * appends between groups. Nothing clears logArea first, so calling this again repeats the
	 * whole sequence below the first. It needs logArea to be set.
	 */
	public void addColorEntries() {
		logArea.append(decodeString(""), Color.black);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""));
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""));
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""));
		logArea.append(decodeString(""));
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""));
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""));
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""));
		logArea.append(decodeString(""));
		logArea.append(decodeString(""));
		logArea.append(decodeString(""));
		logArea.append(decodeString(""));
		logArea.append(decodeString(""));
		logArea.append(decodeString(""));
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""));
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""));
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""));
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""));
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""));
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		logArea.append(decodeString(""), Color.red);
		logArea.append(decodeString(""), Color.blue);
		// The sequence ends with two blue entries in a row, unlike the red and blue pairs before
		// it.
		logArea.append(decodeString(""), Color.blue);
	}

	/**
	 * 创建输入框和按钮的面板
	 */
	public JPanel createButtonPanel() {
		JPanel panel;

		/*
		 * GUI components.
		 */
		inputField = new JTextField(30);
		
		// The action receives this tab, which gives it a path back to the tab's fields, such as
		// getInputField.
		buttonAction = new OpenLocationAction(this);
		actionButton = new JButton();
		actionButton.addActionListener(buttonAction);
		actionButton.setText(Resources.getText(decodeString("")));
		// The mnemonic character is looked up from resources, just like the button text.
		actionButton.setMnemonic(Resources.getChar(decodeString("")));

		/*
		 * Layout components.
		 */
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(inputField, decodeString(""));
		// Launcher.getFrame() must already return a frame with a connection when this tab is
		// built. Nothing here enables the button again if a connection is made later.
		if (Launcher.getFrame().getConnection().isConnected() == false) {
			actionButton.setEnabled(false);
		}
		panel.add(actionButton, decodeString(""));
		
		return panel;

	}
	/** 抽象的加载选项 */
	public void load() {
	}
	/** 抽象的保存选项 */
	public void save() {
	}
	/* 为了实现类内部类清除日志而添加的方法 */
	static JTextField getInputField(ColorTab colorTab) {
		// Static accessor that takes the tab as an argument; it returns the field itself, so
		// callers see the same text field that is shown in the panel.
		return colorTab.inputField;
	}
	/**
	 * XORs each character with KEYS[i % KEYS.length], cycling through the five keys. For example,
	 * index 0 uses 29, index 2 uses 34 and index 5 wraps to 29 again. The output is the same
	 * length as the input, and applying the function twice returns the original string because XOR
	 * undoes itself.
	 */
	private static String decodeString(String src) {
		char[] source = src.toCharArray();
		for(int i=0,n=source.length; i<n; ++i) {
			// The XOR result is cast back to char, so every value stays within the 16-bit char
			// range.
			source[i] = (char) (source[i] ^ KEYS[i % KEYS.length]);
		}
		return new String(source);
	}
	/**
	 * Key table used only by this class's decodeString; changing any value changes every string
	 * this tab displays or looks up.
	 */
	private static final int[] KEYS = new int[] {29, 70, 34, 47, 89};
}
