package com.mm.gui.dialog;

import com.mm.util.Resources;
import com.app.gui.MainWindow;
import com.mm.gui.border.BorderConstants;
import com.mm.gui.layout2.ButtonPanel;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/*
 * This dialog displays a panel for the user to layout data.
 */
public class PreferencesDialog extends BaseDialog {

    SettingsPanel tabs = null;

    MainWindow owner;

    /**
     * Constructor.
     *
     * @param owner parent
     * @param title dialog's title
     * @param modal tells if the dialog must be modal
     */
    public PreferencesDialog(MainWindow owner, String title, boolean modal) {
        super(owner.getFrame(), title, modal);
        this.owner = owner;

        tabs = new SettingsPanel(owner);

        // build the tabs and load their content with widgets
        tabs.loadAll();

        // add the tabs and the dialog buttons
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(tabs, decodeString(""));
        getContentPane().add(createButtonPanel(), decodeString(""));
    }

    /**
     * Creates the button box.
     *
     * @return The button box panel
     */
    JPanel createButtonPanel() {
        ButtonPanel panel = new ButtonPanel();
        panel.setBorder(BorderConstants.panelBorder);

        // button for confirming the changes
        JButton okButton = new JButton(Resources.getText(decodeString("")));

        // button for cancelling the changes
        JButton cancelButton = new JButton(Resources.getText(decodeString("")));

        //button for refreshing widgets
        JButton refreshButton = new JButton(Resources.getText(decodeString("")));
        refreshButton.setMnemonic(Resources.getChar(decodeString("")));

        panel.addButton(okButton);
        panel.addButton(cancelButton);
        panel.addButton(refreshButton);

        okButton.addActionListener(new ClosePreferencesAction(this, this));
        cancelButton.addActionListener(getCancelAction());
        refreshButton.addActionListener(new RefreshThemeAction(this, this));

        getRootPane().setDefaultButton(okButton);

        return panel;
    }

    // XOR-decodes a string constant
    private static String decodeString(String str) {
        char[] chars = str.toCharArray();
        for (int i = 0, l = chars.length; i < l; i++)
            chars[i] ^= ((i % 5) == 0)? 19 : ((i % 5) == 1)? 4 : ((i % 5) == 2)? 47 : ((i % 5) == 3)? 54 : 41;
        return new String(chars);
    }
}
