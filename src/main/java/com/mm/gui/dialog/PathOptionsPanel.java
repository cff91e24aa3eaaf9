/*
 * A settings tab with a single form row: a path text field and browse button above two checkboxes,
 * all copied to and from `Settings` by `load` and `save`. Keys and literals go through this
 * class's own `decodeString`, whose key table differs from the other panel's, so encoded strings
 * cannot be shared between the two classes.
 */
package com.mm.gui.dialog;

import com.mm.util.Resources;
import com.mm.log.Settings;
import com.mm.gui.layout2.FormPanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PathOptionsPanel
        extends SettingsTab {
    private JTextField pathField;
    private JButton browseButton;
    private JCheckBox firstCheckBox;
    private JCheckBox secondCheckBox;

    public PathOptionsPanel() {
        FormPanel panel = new FormPanel();
        panel.addRow(Resources.getText(decodeString("")), buildPathPanel());
        panel.addGlue();
        this.add(panel);
    }

    private JPanel buildPathPanel() {
        this.pathField = new JTextField(25);
        this.browseButton = new JButton();
        // The browse action is handed this panel and `pathField`, the field it is tied to.
        this.browseButton.setAction(new BrowsePathAction(this, this.pathField));
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(this.pathField);
        panel.add(Box.createHorizontalStrut(12));
        panel.add(this.browseButton);
        JPanel pathPanel = new JPanel();
        pathPanel.setLayout(new BoxLayout(pathPanel, BoxLayout.Y_AXIS));
        // `BoxLayout` does not use the constraint argument, so the two children stack top to
        // bottom in the order they are added.
        pathPanel.add(panel, decodeString(""));
        pathPanel.add(this.buildOptionsPanel(), decodeString(""));
        return pathPanel;
    }

    private JPanel buildOptionsPanel() {
        this.firstCheckBox = new JCheckBox(Resources.getText(decodeString("")));
        this.firstCheckBox.setMnemonic(Resources.getChar(decodeString("")));
        this.secondCheckBox = new JCheckBox(Resources.getText(decodeString("")));
        this.secondCheckBox.setMnemonic(Resources.getChar(decodeString("")));
        // With a nonzero row count, `GridLayout` derives the columns from the component count: two
        // boxes over two rows give one column.
        JPanel optionsPanel = new JPanel(new GridLayout(2, 2));
        optionsPanel.add(this.firstCheckBox);
        optionsPanel.add(this.secondCheckBox);
        return optionsPanel;
    }

    public void load() {
        boolean defaultSetting = Settings.getProperty(decodeString(""), decodeString("")).equals(decodeString(""));
        // the flag check inverts twice, so the stored value ends up unchanged
        if (BaseDialog.debugFlag == 0) {
            defaultSetting = !defaultSetting;
        }
        this.firstCheckBox.setSelected(BaseDialog.debugFlag == 0 ? !defaultSetting : defaultSetting);
        defaultSetting = Settings.getProperty(decodeString(""), decodeString("")).equals(decodeString(""));
        this.secondCheckBox.setSelected(defaultSetting);
        this.pathField.setText(Settings.getProperty(decodeString(""), ""));
    }

    public void save() {
        // Each checkbox is written as one of two literals, and the path is saved last exactly as
        // typed.
        if (this.firstCheckBox.isSelected()) {
            Settings.setProperty(decodeString(""), decodeString(""));
        } else {
            Settings.setProperty(decodeString(""), decodeString(""));
        }
        if (this.secondCheckBox.isSelected()) {
            Settings.setProperty(decodeString(""), decodeString(""));
        } else {
            Settings.setProperty(decodeString(""), decodeString(""));
        }
        Settings.setProperty(decodeString(""), this.pathField.getText());
    }

    /**
     * Uses the same position-mod-5 XOR scheme as the other panel, with keys 52, 95, 113, 63 and 1
     * for `i` values 0 to 4.
     */
    private static String decodeString(String str) {
        int i;
        char[] chars = str.toCharArray();
        int n = chars.length;
        for (int j = 0; j < n; ++j) {
            int n2 = j;
            chars[n2] = (char)(chars[n2] ^ ((i = j % 5) != 0 ? (i != 1 ? (i != 2 ? (i != 3 ? 1 : 63) : 113) : 95) : 52));
        }
        return new String(chars);
    }
}
