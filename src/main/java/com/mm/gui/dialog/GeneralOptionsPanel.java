/*
 * A settings tab that lays out three form rows and copies values between them and `Settings`. The
 * rows are a name field with a help label, a column of four checkboxes, and two text fields that
 * each have a browse button. The constructor runs the three build methods, which create and assign
 * the widget fields. `load` and `save` then read and write those widgets. Every settings key,
 * label key and stored literal is passed through `decodeString` first, so this class only works
 * with values written under its own key table.
 */
package com.mm.gui.dialog;

import com.mm.util.Resources;
import com.mm.log.Settings;
import com.mm.gui.label.LabelFactory;
import com.mm.gui.layout2.FormPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GeneralOptionsPanel
        extends SettingsTab {
    /**
     * `nameField`, the first four checkboxes and the two path fields are assigned only inside the
     * build methods the constructor calls, and `load` and `save` use them directly.
     */
    JTextField nameField;
    JCheckBox option1CheckBox;
    JCheckBox option2CheckBox;
    JCheckBox option3CheckBox;
    JCheckBox option4CheckBox;
    JCheckBox option5CheckBox;
    JCheckBox option6CheckBox;
    JTextField leftField;
    JTextField rightField;

    public GeneralOptionsPanel() {
        FormPanel panel = new FormPanel();
        // Each `addRow` call runs its build method at once, so the fields above are set before the
        // constructor returns.
        panel.addRow(Resources.getText(decodeString("")), this.buildNamePanel());
        panel.addRow(Resources.getText(decodeString("")), this.buildCheckBoxPanel());
        panel.addRow(Resources.getText(decodeString("")), this.buildFieldsPanel());
        panel.addGlue();
        this.add(panel);
    }

    public JPanel buildNamePanel() {
        this.nameField = new JTextField(10);
        JLabel nameLabel = LabelFactory.createLabel(Resources.getText(decodeString("")), 0, Color.black);
        // Because the label names the field through `setLabelFor`, pressing the displayed mnemonic
        // moves focus to the text field rather than to the label.
        nameLabel.setDisplayedMnemonic(Resources.getChar(decodeString("")));
        nameLabel.setLabelFor(this.nameField);
        JPanel namePanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
        namePanel.add(nameLabel);
        namePanel.add(this.nameField);
        // The grid is two rows by one column with a 3-pixel vertical gap, so the help text sits
        // directly under the label-and-field row.
        JPanel nameHelpPanel = new JPanel(new GridLayout(2, 1, 0, 3));
        nameHelpPanel.add(namePanel);
        nameHelpPanel.add(new JLabel(Resources.getText(decodeString(""))));
        return LabelFactory.wrapInPanel(nameHelpPanel);
    }

    public JPanel buildCheckBoxPanel() {
        // The four rows match the four checkboxes added below, giving one box per row.
        JPanel panel = new JPanel(new GridLayout(4, 1));
        // `Container.add` returns the component it was given, so the cast both adds the box and
        // stores it in its field.
        this.option1CheckBox = (JCheckBox)panel.add(new JCheckBox(Resources.getText(decodeString(""))));
        this.option2CheckBox = (JCheckBox)panel.add(new JCheckBox(Resources.getText(decodeString(""))));
        this.option3CheckBox = (JCheckBox)panel.add(new JCheckBox(Resources.getText(decodeString(""))));
        this.option4CheckBox = (JCheckBox)panel.add(new JCheckBox(Resources.getText(decodeString(""))));
        this.option1CheckBox.setMnemonic(Resources.getChar(decodeString("")));
        this.option2CheckBox.setMnemonic(Resources.getChar(decodeString("")));
        this.option3CheckBox.setMnemonic(Resources.getChar(decodeString("")));
        this.option4CheckBox.setMnemonic(Resources.getChar(decodeString("")));
        return LabelFactory.wrapInPanel(panel);
    }

    public JPanel buildFieldsPanel() {
        this.leftField = new JTextField(25);
        this.rightField = new JTextField(25);
        JLabel leftLabel = LabelFactory.createLabel(Resources.getText(decodeString("")), 0, Color.black);
        JLabel rightLabel = LabelFactory.createLabel(Resources.getText(decodeString("")), 0, Color.black);
        leftLabel.setDisplayedMnemonic(Resources.getChar(decodeString("")));
        rightLabel.setDisplayedMnemonic(Resources.getChar(decodeString("")));
        leftLabel.setLabelFor(this.leftField);
        rightLabel.setLabelFor(this.rightField);
        JButton leftButton = new JButton();
        // Each button's action gets this panel and the field beside it, so the two browse buttons
        // act on different fields.
        leftButton.setAction(new BrowseFileAction(this, this.leftField));
        leftButton.setPreferredSize(new Dimension(50, 20));
        JButton rightButton = new JButton();
        rightButton.setAction(new BrowseFileAction(this, this.rightField));
        rightButton.setPreferredSize(new Dimension(50, 20));
        // Zero rows lets each grid grow with its components. The three column panels share the
        // same 5-pixel gap and hold two items each, so labels, fields and buttons line up row by
        // row.
        JPanel labelPanel = new JPanel(false);
        labelPanel.setLayout(new GridLayout(0, 1, 0, 5));
        labelPanel.add(leftLabel);
        labelPanel.add(rightLabel);
        JPanel fieldsPanel = new JPanel(false);
        fieldsPanel.setLayout(new GridLayout(0, 1, 0, 5));
        fieldsPanel.add(this.leftField);
        fieldsPanel.add(this.rightField);
        JPanel buttonPanel = new JPanel(false);
        buttonPanel.setLayout(new GridLayout(0, 1, 0, 5));
        buttonPanel.add(leftButton);
        buttonPanel.add(rightButton);
        JPanel panel = new JPanel();
        // The X axis places the label, field and button columns side by side, with 12-pixel struts
        // between them.
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(labelPanel);
        panel.add(Box.createHorizontalStrut(12));
        panel.add(fieldsPanel);
        panel.add(Box.createHorizontalStrut(12));
        panel.add(buttonPanel);
        return LabelFactory.wrapInPanel(panel);
    }

    public void save() {
        Settings.setProperty(decodeString(""), this.nameField.getText());
        Settings.setProperty(decodeString(""), this.leftField.getText());
        Settings.setProperty(decodeString(""), this.rightField.getText());
        // A checkbox is stored as one of two literals, chosen by `isSelected`, rather than as a
        // boolean.
        Settings.setProperty(decodeString(""), this.option1CheckBox.isSelected() ? decodeString("") : decodeString(""));
        Settings.setProperty(decodeString(""), this.option2CheckBox.isSelected() ? decodeString("") : decodeString(""));
        Settings.setProperty(decodeString(""), this.option3CheckBox.isSelected() ? decodeString("") : decodeString(""));
        Settings.setProperty(decodeString(""), this.option4CheckBox.isSelected() ? decodeString("") : decodeString(""));
    }

    public void load() {
        this.nameField.setText(Settings.getValue(decodeString("")));
        this.leftField.setText(Settings.getValue(decodeString("")));
        this.rightField.setText(Settings.getValue(decodeString("")));
        // A box is selected only when the returned string equals the comparison literal; any other
        // stored value clears it.
        this.option1CheckBox.setSelected(Settings.getProperty(decodeString(""), decodeString("")).equals(decodeString("")));
        this.option2CheckBox.setSelected(Settings.getProperty(decodeString(""), decodeString("")).equals(decodeString("")));
        this.option3CheckBox.setSelected(Settings.getProperty(decodeString(""), decodeString("")).equals(decodeString("")));
        this.option4CheckBox.setSelected(Settings.getProperty(decodeString(""), decodeString("")).equals(decodeString("")));
    }

    /**
     * Each character is XORed with a key picked by its position mod 5. The result has the same
     * length as the input, and applying the method twice gives back the input. For example, index
     * 7 gives 7 % 5 = 2, so that character is XORed with 42.
     */
    private static String decodeString(String str) {
        int i;
        char[] chars = str.toCharArray();
        int n = chars.length;
        for (int j = 0; j < n; ++j) {
            int n2 = j;
            // The nested conditional maps `i` values 0 to 4 to the keys 56, 115, 42, 97 and 47.
            chars[n2] = (char)(chars[n2] ^ ((i = j % 5) != 0 ? (i != 1 ? (i != 2 ? (i != 3 ? 47 : 97) : 42) : 115) : 56));
        }
        return new String(chars);
    }
}
