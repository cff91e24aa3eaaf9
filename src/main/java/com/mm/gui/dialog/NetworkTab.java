package com.mm.gui.dialog;

import com.mm.gui.label.LabelFactory;
import com.mm.gui.layout2.FormPanel;
import com.mm.log.Settings;
import com.mm.model.Condition;
import com.mm.model.ExpressionNode;
import com.mm.model.SubstringFilter;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Network tab: the exclusion terms that SearchPanel.appendDefaultTerms adds to
 * every search (three fixed terms switched by a check box each, plus a list of
 * words). Keys, values and texts are the hidden ones SearchPanel reads; they stay empty.
 */
public class NetworkTab extends SettingsTab {

    public static Condition firstExclusion = new SubstringFilter("");

    public static Condition secondExclusion = new SubstringFilter("");

    public static Condition thirdExclusion = new SubstringFilter("");

    private JCheckBox firstCheckBox, secondCheckBox, thirdCheckBox;

    private JTextField listField;

    public NetworkTab() {
        FormPanel panel = new FormPanel();
        panel.addRow("", createExclusionPanel());
        panel.addRow("", LabelFactory.wrapInPanel(listField = new JTextField(25)));
        panel.addGlue();
        add(panel);
    }

    private JPanel createExclusionPanel() {
        JPanel checks = new JPanel(new GridLayout(3, 1));
        firstCheckBox = (JCheckBox) checks.add(new JCheckBox(""));
        secondCheckBox = (JCheckBox) checks.add(new JCheckBox(""));
        thirdCheckBox = (JCheckBox) checks.add(new JCheckBox(""));
        return LabelFactory.wrapInPanel(checks);
    }

    /** Any of the given words: one substring term per word, joined by "either". */
    public static Condition exclusionOf(Object[] values) {
        Condition condition = null;
        for (int i = 0; i < values.length; i++) {
            Condition term = new SubstringFilter();
            term.setValue(values[i]);
            condition = (condition == null) ? term : new ExpressionNode(Condition.LOGIC_OR, condition, term);
        }
        return condition;
    }

    public void load() {
        firstCheckBox.setSelected(Settings.getProperty("").equals(""));
        secondCheckBox.setSelected(Settings.getProperty("").equals(""));
        thirdCheckBox.setSelected(Settings.getProperty("").equals(""));
        listField.setText(Settings.getProperty("", ""));
    }

    public void save() {
        Settings.setProperty("", firstCheckBox.isSelected() ? "" : "");
        Settings.setProperty("", secondCheckBox.isSelected() ? "" : "");
        Settings.setProperty("", thirdCheckBox.isSelected() ? "" : "");
        Settings.setProperty("", listField.getText().trim());
    }
}
