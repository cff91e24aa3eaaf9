/*
 * A settings tab that shows server connection details in disabled widgets and lets the user edit
 * four numeric values, and moves all of these between the form and Settings. The constructor
 * builds both sections into a FormPanel; load copies stored values into the widgets, and save
 * writes them back. Every settings key, resource key and layout constraint is produced by decode
 * at the call. A numeric entry is stored only after validateText accepts it, and an invalid one
 * shows an error through the Launcher frame instead. A stored numeric value that fails to parse
 * during load is removed from Settings.
 */
package com.mm.gui.dialog;

import com.mm.log.Settings;
import com.mm.util.Resources;
import com.app.gui.Launcher;
import com.mm.gui.field.NumericField;
import com.mm.gui.field.WidgetConstants;
import com.mm.gui.label.LabelFactory;
import com.mm.gui.layout2.FormPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ServerConfigPanel extends SettingsTab {

    /**
     * The four editable numeric fields are created in createFormPanel, which the constructor
     * calls, so load and save can use them once the panel exists.
     */
    private NumericField ratioField;
    private NumericField scaleField;
    private NumericField countField;
    private NumericField limitField;
    /**
     * The connection widgets are created and disabled in createReadOnlyPanel; load still fills
     * them and save still writes their contents back.
     */
    private JComboBox modeCombo;
    private JTextField nameField;
    private NumericField portField;
    private JTextField userField;
    private JPasswordField passwordField;

    public ServerConfigPanel() {
        // The read-only connection section is added as the first row, the editable numeric section
        // as the second, and glue goes after the last row.
        FormPanel formPanel = new FormPanel();
        formPanel.addRow(Resources.getText(decode("")),
                        createReadOnlyPanel());
        formPanel.addRow(Resources.getText(decode("")),
                        createFormPanel());
        formPanel.addGlue();

        add(formPanel);
    }

    public JPanel createFormPanel() {
        JLabel ratioLabel = LabelFactory
                .createLabel(
                        Resources.getText(decode("")),
                        0, Color.black);
        JLabel scaleLabel = LabelFactory
                .createLabel(
                        Resources.getText(decode("")),
                        0, Color.black);
        JLabel countLabel = LabelFactory
                .createLabel(
                        Resources.getText(decode("")),
                        0, Color.black);
        JLabel limitLabel = LabelFactory
                .createLabel(
                        Resources.getText(decode("")),
                        0, Color.black);
        ratioLabel.setDisplayedMnemonic(Resources
                .getChar(decode("")));
        scaleLabel.setDisplayedMnemonic(Resources
                .getChar(decode("")));
        countLabel.setDisplayedMnemonic(Resources.getChar(decode("")));
        limitLabel.setDisplayedMnemonic(Resources
                .getChar(decode("")));
        // Ratio and scale take decimal numbers, count and limit take whole numbers. All four are
        // five columns wide and start at 0, 0, 0 and 35 until load replaces those values with
        // stored ones that parse.
        ratioField = new NumericField(5, WidgetConstants.NUMBER);
        ratioField.setValue(0.0D);
        scaleField = new NumericField(5, WidgetConstants.NUMBER);
        scaleField.setValue(0.0D);
        countField = new NumericField(5, WidgetConstants.INTEGER);
        countField.setValue(0);
        limitField = new NumericField(5, WidgetConstants.INTEGER);
        limitField.setValue(35);
        ratioLabel.setLabelFor(ratioField);
        scaleLabel.setLabelFor(scaleField);
        countLabel.setLabelFor(countField);
        limitLabel.setLabelFor(limitField);
        // Labels, fields and info text go in three single-column grids with 5-pixel gaps. Rows
        // line up only while each grid holds four entries in the same order.
        JPanel labelPanel = new JPanel(false);
        labelPanel.setLayout(new GridLayout(0, 1, 0, 5));
        labelPanel.add(ratioLabel);
        labelPanel.add(scaleLabel);
        labelPanel.add(countLabel);
        labelPanel.add(limitLabel);
        JPanel fieldPanel = new JPanel(false);
        fieldPanel.setLayout(new GridLayout(0, 1, 0, 5));
        fieldPanel.add(ratioField);
        fieldPanel.add(scaleField);
        fieldPanel.add(countField);
        fieldPanel.add(limitField);
        JPanel infoPanel = new JPanel(false);
        infoPanel.setLayout(new GridLayout(0, 1, 0, 5));
        infoPanel.add(new JLabel(Resources.getText(decode(""))));
        infoPanel.add(new JLabel(Resources.getText(
                        decode(""))));
        infoPanel.add(new JLabel(Resources.getText(
                        decode(""))));
        infoPanel.add(new JLabel(Resources.getText(
                        decode(""))));
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(labelPanel);
        // 12-pixel struts separate the label, field and info columns.
        panel.add(Box.createHorizontalStrut(12));
        panel.add(fieldPanel);
        panel.add(Box.createHorizontalStrut(12));
        panel.add(infoPanel);
        JPanel outerPanel = new JPanel();
        outerPanel.setLayout(new BoxLayout(outerPanel, BoxLayout.Y_AXIS));
        // The vertical BoxLayout places the three-column row above the trailing note, in the order
        // they are added.
        outerPanel.add(panel, decode(""));
        outerPanel.add(LabelFactory.createLabel(
                        Resources.getText(
                                        decode("")),
                        0, Color.black), decode(""));

        return LabelFactory.wrapInPanel(outerPanel);
    }

    public JPanel createReadOnlyPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

        JLabel modeLabel = LabelFactory.createLabel(
                        Resources.getText(decode("")),
                        0, Color.black);
        JLabel nameLabel = LabelFactory.createLabel(
                        Resources.getText(decode("")),
                        0, Color.black);
        JLabel portLabel = LabelFactory.createLabel(
                        Resources.getText(decode("")),
                        0, Color.black);
        JLabel userLabel = LabelFactory.createLabel(
                        Resources.getText(decode("")),
                        0, Color.black);
        JLabel passwordLabel = LabelFactory
                .createLabel(
                        Resources.getText(decode(""))
                        , 0, Color.black);
        modeLabel.setDisplayedMnemonic(Resources.getChar(decode("")));
        nameLabel.setDisplayedMnemonic(Resources.getChar(decode("")));
        portLabel.setDisplayedMnemonic(Resources.getChar(decode("")));
        userLabel.setDisplayedMnemonic(Resources
                .getChar(decode("")));
        passwordLabel.setDisplayedMnemonic(Resources
                .getChar(decode("")));
        // The four mode names come from resources. load selects an entry by its stored text, so
        // the stored value has to match one of these strings.
        String[] modes = new String[4];
        modes[0] = Resources.getText(decode(""));
        modes[1] = Resources.getText(decode(""));
        modes[2] = Resources.getText(decode(""));
        modes[3] = Resources.getText(decode(""));

        modeCombo = new JComboBox(new DefaultComboBoxModel(modes));
        modeCombo.setPreferredSize(new Dimension(100, 20));
        nameField = new JTextField(15);

        // The port field is four columns wide, shows no grouping separators and is limited to 0
        // through 9999. It starts at 8088, which is also load's fallback.
        portField = new NumericField(4, WidgetConstants.INTEGER);
        portField.setUseGrouping(false);
        portField.setMaximum(9999);
        portField.setMinimum(0);
        portField.setValue(8088);

        userField = new JTextField(15);
        passwordField = new JPasswordField(15);
        modeLabel.setLabelFor(modeCombo);
        nameLabel.setLabelFor(nameField);
        portLabel.setLabelFor(portField);
        userLabel.setLabelFor(userField);
        passwordLabel.setLabelFor(passwordField);
        JPanel labelPanel = new JPanel(false);
        labelPanel.setLayout(new GridLayout(0, 1, 0, 5));
        labelPanel.add(modeLabel);
        labelPanel.add(nameLabel);
        labelPanel.add(portLabel);
        labelPanel.add(userLabel);
        labelPanel.add(passwordLabel);
        JPanel fieldPanel = new JPanel(false);
        fieldPanel.setLayout(new GridLayout(0, 1, 0, 5));
        fieldPanel.add(modeCombo);
        fieldPanel.add(nameField);
        fieldPanel.add(portField);
        fieldPanel.add(userField);
        fieldPanel.add(passwordField);
        panel.add(labelPanel);
        panel.add(Box.createHorizontalStrut(12));
        panel.add(fieldPanel);
        // All five connection widgets are disabled, so the user cannot edit them here.
        modeCombo.setEnabled(false);
        nameField.setEnabled(false);
        portField.setEnabled(false);
        userField.setEnabled(false);
        passwordField.setEnabled(false);

        return LabelFactory.wrapInPanel(panel);
    }

    /**
     * Each numeric field is checked on its own. An invalid entry shows an error with the raw text
     * and leaves its setting unchanged, while the later fields are still saved. For example, if
     * the count text fails, ratio and scale are already stored, the error shows the count text,
     * and limit is still processed.
     */
    public void save() {
        double ratioFieldValue = 0.0D;
        double scaleFieldValue = 0.0D;
        int count = 0;
        int limit = 35;

        if (ratioField.validateText()) {
            ratioFieldValue = ratioField.parseValue();
            // Values are stored as decimal strings made by concatenation, so 1.5 becomes "1.5" and
            // a parsed 2 becomes "2.0".
            Settings.setProperty(
                            decode(""),
                            "" + ratioFieldValue);
        } else {
            Launcher.getFrame()
                            .showError(Resources
                                            .formatMessage(
                                                            decode(""),
                                                            ratioField.getText()));
        }

        if (scaleField.validateText()) {
            scaleFieldValue = scaleField.parseValue();
            Settings.setProperty(
                            decode(""),
                            "" + scaleFieldValue);
        } else {
            Launcher.getFrame()
                            .showError(Resources
                                            .formatMessage(
                                                            decode(""),
                                                            scaleField.getText()));
        }

        if (countField.validateText()) {
            // The parsed value is cast to int, which drops any fraction; limit and port below do
            // the same.
            count = (int) countField.parseValue();
            Settings.setProperty(
                            decode(""),
                            "" + count);
        } else {
            Launcher.getFrame()
                            .showError(Resources
                                            .formatMessage(
                                                            decode(""),
                                                            countField.getText()));
        }

        if (limitField.validateText()) {
            limit = (int) limitField.parseValue();
            Settings.setProperty(
                            decode(""),
                            "" + limit);
        } else {
            Launcher.getFrame()
                            .showError(Resources
                                            .formatMessage(
                                                            decode(""),
                                                            limitField.getText()));
        }

        // Mode, name, user and password are stored without any validation; the combo holds only
        // Strings, so the cast holds.
        Settings.setProperty(
                        decode(""),
                        (String) modeCombo.getSelectedItem());

        Settings.setProperty(
                        decode(""),
                        nameField.getText());

        int port = 0;

        if (portField.validateText()) {
            port = (int) portField.parseValue();
            Settings.setProperty(
                            decode(""),
                            "" + port);
        } else {
            Launcher.getFrame()
                            .showError(Resources
                                            .formatMessage(
                                                            decode(""),
                                                            portField.getText()));
        }

        Settings.setProperty(
                        decode(""),
                        userField.getText());
        // getPassword's char array is turned into a String and stored as entered.
        Settings.setProperty(
                        decode(""),
                        new String(passwordField.getPassword()));
    }

    /**
     * Each numeric setting is read with a fallback and parsed as a double before it goes into its
     * field. On a NumberFormatException the setting is removed and the field keeps its current
     * value. Integer fields are parsed as doubles and then truncated, so a stored "12.0" loads as
     * 12.
     */
    public void load() {
        double ratioValue = 0.0D;
        double scaleValue = 0.0D;
        int countValue = 0;
        int portValue = 8088;

        try {
            ratioValue = Double.parseDouble(Settings.getProperty(
                            decode(""),
                            decode("")));

            ratioField.setValue(ratioValue);
        } catch (NumberFormatException nfe) {
            Settings.removeProperty(decode(""));
        }

        try {
            scaleValue = Double.parseDouble(Settings.getProperty(
                            decode(""),
                            decode("")));

            scaleField.setValue(scaleValue);
        } catch (NumberFormatException nfe) {
            Settings.removeProperty(decode(""));
        }

        try {
            countValue = (int) Double.parseDouble(Settings.getProperty(
                            decode(""),
                            ""));

            countField.setValue(countValue);
        } catch (NumberFormatException nfe) {
            Settings.removeProperty(decode(""));
        }

        try {
            // countValue is reused here to carry the limit value into limitField.
            countValue = (int) Double.parseDouble(Settings.getProperty(
                            decode(""),
                            decode("")));

            limitField.setValue(countValue);
        } catch (NumberFormatException nfe) {
            Settings.removeProperty(decode(""));
        }

        // On a non-editable combo, setSelectedItem keeps the current selection when the stored
        // text matches none of the four modes.
        modeCombo.setSelectedItem(Settings.getValue(
                        decode("")));

        nameField.setText(Settings.getValue(
                        decode("")));

        try {
            // The port is parsed as a double and truncated. If parsing fails, the field keeps the
            // 8088 set in createReadOnlyPanel.
            portValue = (int) Double.parseDouble(Settings.getProperty(
                            decode(""),
                            decode("")));

            portField.setValue(portValue);
        } catch (NumberFormatException nfe) {
            Settings.removeProperty(decode(""));
        }

        userField.setText(Settings.getValue(
                        decode("")));
        passwordField.setText(Settings.getValue(
                        decode("")));
    }

    // XOR-decodes a string literal with a repeating five-value key
    private static String decode(String encoded) {
        // Same scheme as in the tree class, but with this class's own five keys. For example,
        // index 6 gives 6 % 5 = 1 and uses key 125. Decoding twice returns the input.
        char[] chars = encoded.toCharArray();

        for (int count = chars.length, index = 0; index < count; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 121;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }

        return new String(chars);
    }
}
