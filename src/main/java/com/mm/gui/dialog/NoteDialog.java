package com.mm.gui.dialog;

import com.mm.util.Resources;
import com.mm.gui.border.BorderConstants;
import com.mm.gui.forms.WrappedTextArea;
import com.mm.gui.layout2.ButtonPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Text note input dialog.
 */
public class NoteDialog extends BaseDialog {
    private String mTextString = "";

    private WrappedTextArea mTextArea;
    private JCheckBox mCheckBox;
    private JButton mButton;

    private String mContentText;

    /**
     * Constructor.
     *
     * @param owner       parent
     * @param title       dialog's title
     * @param contentText text displayed in dialog
     * @param modal       is modal
     */
    public NoteDialog(Frame owner, String title, String contentText, boolean modal) {
        super(owner, title, modal);
        mContentText = contentText;
        initLayout();
    }

    /**
     * Create and place components in the dialog.
     */
    protected void initLayout() {
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(createInputPanel(), decodeString(""));
        getContentPane().add(createButtonPanel(), decodeString(""));
    }

    /**
     * Create a panel with the fields needed to fill in the data for this dialog.
     *
     * @return Panel
     */
    private JPanel createInputPanel() {
        JPanel middlePanel;

        mTextArea = new WrappedTextArea("");
        mTextArea.setText(mContentText);
        mTextArea.setPreferredSize(new Dimension(400, 100));

        JPanel fileSystemPanel = new JPanel();
        fileSystemPanel.setLayout(new BoxLayout(fileSystemPanel, BoxLayout.Y_AXIS));
        fileSystemPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        mCheckBox = new JCheckBox(Resources.getText(decodeString("")));
        mCheckBox.setMnemonic(Resources.getChar(decodeString("")));
        fileSystemPanel.add(mCheckBox, decodeString(""));

        // Main panel with the text area and the checkbox
        middlePanel = new JPanel();
        middlePanel.setLayout(new BoxLayout(middlePanel, BoxLayout.Y_AXIS));
        middlePanel.setBorder(BorderConstants.dialogBorder);  // Border

        middlePanel.add(mTextArea, decodeString(""));
        middlePanel.add(fileSystemPanel, decodeString(""));

        return middlePanel;
    }

    /**
     * Create panel with buttons and their layout at the bottom.
     * @return Panel
     */
    JPanel createButtonPanel() {
        // Button for confirming the changes
        mButton = new JButton();
        mButton.setAction(getConfirmAction());

        ButtonPanel panel = new ButtonPanel(SwingConstants.RIGHT);
        panel.setBorder(BorderConstants.panelBorder);

        panel.addButton(mButton);

        getRootPane().setDefaultButton(mButton);

        return panel;
    }

    /**
     * Toggles whether the checkbox is marked or not.
     *
     * @param isChecked Whether to mark it or not
     */
    public void setChecked(boolean isChecked) {
        mCheckBox.setSelected(isChecked);
    }

    /**
     * Returns true if the checkbox is marked.
     *
     * @return Whether it is marked or not
     */
    public boolean isChecked() {
        return mCheckBox.isSelected();
    }

    // XOR-decodes a string constant
    private static String decodeString(String str) {
        char[] chars = str.toCharArray();
        for (int i = 0, l = chars.length; i < l; i++)
            chars[i] ^= ((i % 5) == 0)? 62 : ((i % 5) == 1)? 46 : ((i % 5) == 2)? 97 : ((i % 5) == 3)? 46 : 46;
        return new String(chars);
    }
}
