/*
 * Builds a settings tab of display options from radio buttons and check boxes, and copies their
 * state to and from Settings. The constructor calls the create methods that assign the control
 * fields that load and save read. The view panel's two boxes are built only when
 * PlafHelper.isSupported() is true, and save and load test that again. Tab placement is stored as
 * the selected radio's label and read back by matching resource texts. Each check box is stored as
 * one of two strings chosen by its selected state. The static applyTo reads the same stored values
 * and applies them to a MainWindow's tabbed pane and bar manager.
 */
package com.mm.gui.dialog;

import com.app.gui.MainWindow;
import com.mm.log.Settings;
import com.mm.gui.label.LabelFactory;
import com.mm.gui.layout2.FormPanel;
import com.mm.plaf.util.PlafHelper;
import com.mm.util.Resources;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class DisplayOptionsPanel extends SettingsTab {

    /**
     * Holds the four placement radios so that at most one is selected, which lets save and load
     * treat them as a single if-else chain.
     */
    ButtonGroup placementGroup;

    JRadioButton topTabRadio, bottomTabRadio, leftTabRadio, rightTabRadio;

    JCheckBox toolBarCheck, statusBarCheck, menuBarCheck, wrapLinesCheck,
            autoSaveCheck, spellCheckBox, lineNumbersCheck;
	private JCheckBox sidebarCheck, previewCheck, thirdViewCheck;

    JTextField textField;

    public DisplayOptionsPanel() {
        FormPanel panel = new FormPanel();
        panel.addRow(Resources.getText(decrypt("")), createPlacementPanel()); // NOI18N
        panel.addRow(Resources.getText(decrypt("")), createToolsPanel()); // NOI18N
        panel.addRow(Resources.getText(decrypt("")), createEditorPanel()); // NOI18N
        // The view row is added only on this condition, so sidebarCheck and previewCheck stay null
        // otherwise; save and load repeat the same test before touching them.
        if (PlafHelper.isSupported()) {
	        panel.addRow(Resources.getText(decrypt("")), createViewPanel()); // NOI18N
        }
        panel.addGlue();
        add(panel);
    }

    public JPanel createPlacementPanel() {
        JPanel placementPanel;
        // FlowLayout.LEADING lays the four radios out in one row starting from the leading edge of
        // the container.
        placementPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
        topTabRadio = new JRadioButton(Resources.getText(decrypt("")));
        bottomTabRadio = new JRadioButton(Resources.getText(decrypt("")));
        leftTabRadio = new JRadioButton(Resources.getText(decrypt("")));
        rightTabRadio = new JRadioButton(Resources.getText(decrypt("")));

        topTabRadio.setMnemonic(Resources.getChar(decrypt("")));
        bottomTabRadio.setMnemonic(Resources.getChar(decrypt("")));
        leftTabRadio.setMnemonic(Resources.getChar(decrypt("")));
        rightTabRadio.setMnemonic(Resources.getChar(decrypt("")));

        // A fresh ButtonGroup starts with no selection, so none of the radios is selected until
        // load picks one.
        placementGroup = new ButtonGroup();
        placementGroup.add(topTabRadio);
        placementGroup.add(bottomTabRadio);
        placementGroup.add(leftTabRadio);
        placementGroup.add(rightTabRadio);

        placementPanel.add(topTabRadio);
        placementPanel.add(bottomTabRadio);
        placementPanel.add(leftTabRadio);
        placementPanel.add(rightTabRadio);

        return LabelFactory.wrap(placementPanel);
    }

    public JPanel createToolsPanel() {
        // With a non-zero row count GridLayout ignores the column count and uses ceil(components /
        // rows) columns, so three boxes over three rows give one column of three.
        JPanel tools = new JPanel(new GridLayout(3, 2));
        // The cast holds because Container.add(Component) returns the component it was given, so
        // each field is created, added and assigned in one statement.
        toolBarCheck = (JCheckBox) tools.add(new JCheckBox(Resources.getText(decrypt(""))));
        statusBarCheck = (JCheckBox) tools.add(new JCheckBox(Resources.getText(decrypt(""))));
        menuBarCheck = (JCheckBox) tools.add(new JCheckBox(Resources.getText(decrypt(""))));

        toolBarCheck.setMnemonic(Resources.getChar(decrypt("")));
        statusBarCheck.setMnemonic(Resources.getChar(decrypt("")));
        menuBarCheck.setMnemonic(Resources.getChar(decrypt("")));

        return LabelFactory.wrap(tools);
    }

    public JPanel createEditorPanel() {
        // By the same GridLayout rule, four boxes over four rows give a single column.
        JPanel editor = new JPanel(new GridLayout(4, 2));
        wrapLinesCheck = (JCheckBox) editor.add(new JCheckBox(Resources.getText(decrypt(""))));
        autoSaveCheck = (JCheckBox) editor.add(new JCheckBox(Resources.getText(decrypt(""))));
        spellCheckBox = (JCheckBox) editor.add(new JCheckBox(Resources.getText(decrypt(""))));
        lineNumbersCheck = (JCheckBox) editor.add(new JCheckBox(Resources.getText(decrypt(""))));

        wrapLinesCheck.setMnemonic(Resources.getChar(decrypt("")));
        autoSaveCheck.setMnemonic(Resources.getChar(decrypt("")));
        spellCheckBox.setMnemonic(Resources.getChar(decrypt("")));
        lineNumbersCheck.setMnemonic(Resources.getChar(decrypt("")));

        return LabelFactory.wrap(editor);
    }

    public JPanel createViewPanel() {
        JPanel view = new JPanel(new GridLayout(3, 1));
        sidebarCheck = (JCheckBox) view.add(new JCheckBox(Resources.getText(decrypt(""))));
	    sidebarCheck.setMnemonic(Resources.getChar(decrypt("")));
        previewCheck = (JCheckBox) view.add(new JCheckBox(Resources.getText(decrypt(""))));
	    previewCheck.setMnemonic(Resources.getChar(decrypt("")));
        return LabelFactory.wrap(view);
    }

    public void save() {

        // Tested in top, bottom, left, right order; since the group allows one selection, at most
        // one branch writes, and with nothing selected the placement key is left as it was.
        if (topTabRadio.isSelected()) {
            // The stored value is the radio's visible label, the same kind of Resources text that
            // load and applyTo compare against.
            Settings.setProperty(decrypt(""), topTabRadio.getText());
        } else if (bottomTabRadio.isSelected()) {
            Settings.setProperty(decrypt(""), bottomTabRadio.getText());
        } else if (leftTabRadio.isSelected()) {
            Settings.setProperty(decrypt(""), leftTabRadio.getText());
        } else if (rightTabRadio.isSelected()) {
            Settings.setProperty(decrypt(""), rightTabRadio.getText());
        }
        // Each box is written as one of two strings chosen by isSelected; load selects the box
        // again only when the stored string equals the expected one.
        Settings.setProperty(decrypt(""), (toolBarCheck.isSelected() ? decrypt("") : decrypt("")));
        Settings.setProperty(decrypt(""), (statusBarCheck.isSelected() ? decrypt("") : decrypt("")));
        Settings.setProperty(decrypt(""), (menuBarCheck.isSelected() ? decrypt("") : decrypt("")));
        Settings.setProperty(decrypt(""), (wrapLinesCheck.isSelected() ? decrypt("") : decrypt("")));
        Settings.setProperty(decrypt(""), (autoSaveCheck.isSelected() ? decrypt("") : decrypt("")));
        Settings.setProperty(decrypt(""), (spellCheckBox.isSelected() ? decrypt("") : decrypt("")));
        Settings.setProperty(decrypt(""), (lineNumbersCheck.isSelected() ? decrypt("") : decrypt("")));
        if (PlafHelper.isSupported()) {
	        // Reached only when the view panel was built, so these fields are not null here.
	        Settings.setProperty(decrypt(""), (sidebarCheck.isSelected() ? decrypt("") : decrypt("")));
	        Settings.setProperty(decrypt(""), (previewCheck.isSelected() ? decrypt("") : decrypt("")));
        }
    }

    public void load() {
        String placement;
        // A value that matches none of the bottom, left or right texts reaches the final else, so
        // top is the fallback selection.
        placement = Settings.getProperty(decrypt(""));
        if (placement.equals(Resources.getText(decrypt("")))) {
	        bottomTabRadio.setSelected(true);
        } else if (placement.equals(Resources.getText(decrypt("")))) {
	        leftTabRadio.setSelected(true);
        } else if (placement.equals(Resources.getText(decrypt("")))) {
	        rightTabRadio.setSelected(true);
        } else {
	        topTabRadio.setSelected(true);
        }

        // Each key is read with a second argument passed along with it, and the box is selected
        // only when the returned string equals the expected one.
        toolBarCheck.setSelected(Settings.getProperty(decrypt(""), decrypt(""))
		        .equals(decrypt("")));
        statusBarCheck.setSelected(Settings.getProperty(decrypt(""), decrypt(""))
		        .equals(decrypt("")));
        menuBarCheck.setSelected(Settings.getProperty(decrypt(""), decrypt(""))
		        .equals(decrypt("")));
        wrapLinesCheck.setSelected(Settings.getProperty(decrypt(""), decrypt(""))
		        .equals(decrypt("")));
        autoSaveCheck.setSelected(Settings.getProperty(decrypt(""), decrypt(""))
		        .equals(decrypt("")));
        spellCheckBox.setSelected(Settings.getProperty(decrypt(""), decrypt(""))
		        .equals(decrypt("")));
        lineNumbersCheck.setSelected(Settings.getProperty(decrypt(""), decrypt(""))
		        .equals(decrypt("")));

        if (PlafHelper.isSupported()) {
	        sidebarCheck.setSelected(Settings.getProperty(decrypt(""), decrypt(""))
			        .equals(decrypt("")));
	        previewCheck.setSelected(Settings.getProperty(decrypt(""), decrypt(""))
			        .equals(decrypt("")));
        }
    }

    /**
     * Needs no panel instance: it reads Settings directly, so it reflects whatever save last
     * stored, not the unsaved state of an open panel.
     */
    public static void applyTo(MainWindow window) {
        String placement;
        placement = Settings.getProperty(decrypt(""));
        // Same matching as load: the bottom, left and right texts map to their SwingConstants
        // values and anything else to TOP.
        if (placement.equals(Resources.getText(decrypt("")))) {
	        window.getTabbedPane().setTabPlacement(SwingConstants.BOTTOM);
        } else if (placement.equals(Resources.getText(decrypt("")))) {
	        window.getTabbedPane().setTabPlacement(SwingConstants.LEFT);
        } else if (placement.equals(Resources.getText(decrypt("")))) {
	        window.getTabbedPane().setTabPlacement(SwingConstants.RIGHT);
        } else {
	        window.getTabbedPane().setTabPlacement(SwingConstants.TOP);
        }
        // Bar sections are addressed by index (2, 1 and 3 here); each visible flag is the result
        // of comparing a stored setting with the expected string.
        window.getBarManager().setSectionVisible(2,
		        Settings.getProperty(decrypt(""), decrypt("")).equals(decrypt("")));
        window.getBarManager().setSectionVisible(1,
		        Settings.getProperty(decrypt(""), decrypt("")).equals(decrypt("")));
        window.getBarManager().setSectionVisible(3,
		        Settings.getProperty(decrypt(""), decrypt("")).equals(decrypt("")));
    }

    // Decodes an obfuscated string with a repeating five-character XOR key.
    private static String decrypt(String text) {
        int key;
        // toCharArray returns a new array, so changing chars leaves the argument string untouched.
        char[] chars = text.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            // The constant is picked by i % 5, so the key repeats every five characters; index 7,
            // for example, uses case 2 because 7 % 5 = 2. XOR with the same constant undoes
            // itself, so applying the method twice returns the input.
            switch (i % 5) {
                case 0:
                    key = 0x70;
                    break;
                case 1:
                    key = 0x71;
                    break;
                case 2:
                    key = 0x6b;
                    break;
                case 3:
                    key = 0x64;
                    break;
                default:
                    key = 0x47;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars);
    }

}
