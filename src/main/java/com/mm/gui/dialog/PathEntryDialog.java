package com.mm.gui.dialog;

import com.mm.util.Resources;
import com.mm.gui.border.BorderConstants;
import com.mm.gui.layout2.ButtonPanel;
import com.mm.gui.layout2.FormPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Text input dialog.
 */
public class PathEntryDialog extends BaseDialog {
    private String mTextString = "";

    private JTextField mTextField;
    private JButton mBrowseButton;
    private JCheckBox mCheckBox;
    private JButton mOkButton;
    private JButton mCancelButton;

    /**
     * Constructor.
     *
     * @param owner parent
     * @param title dialog's title
     * @param modal is modal
     */
    public PathEntryDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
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
     * Create a panel with the main widgets needed in order to get user input.
     *
     * @return Input panel
     */
    private JPanel createInputPanel() {
        JPanel middlePanel;

        // Box with text input field and browse button
        Container browseBox = new JPanel();
        browseBox.setLayout(new BoxLayout(browseBox, BoxLayout.X_AXIS));
        mTextField = new JTextField(25);
        mBrowseButton = new JButton();
        mBrowseButton.setAction(new BrowseEntryFileAction(this, mTextField));
        browseBox.add(mTextField);
        browseBox.add(Box.createHorizontalStrut(12));
        browseBox.add(mBrowseButton);

        // Form with a row containing a label and the input box
        FormPanel textBoxForm = new FormPanel();
        textBoxForm.addRow(Resources.getText(decodeString("")), browseBox);
        textBoxForm.addGlue();

        // Main panel with the form and the checkbox
        middlePanel = new JPanel();
        middlePanel.setLayout(new BoxLayout(middlePanel, BoxLayout.Y_AXIS));
        middlePanel.setBorder(BorderConstants.dialogBorder);  // Border

        middlePanel.add(textBoxForm, decodeString(""));

        JPanel fileSystemPanel = new JPanel();
        fileSystemPanel.setLayout(new BoxLayout(fileSystemPanel, BoxLayout.Y_AXIS));
        fileSystemPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        mCheckBox = new JCheckBox(Resources.getText(decodeString("")));
        mCheckBox.setMnemonic(Resources.getChar(decodeString("")));
        fileSystemPanel.add(mCheckBox, decodeString(""));

        middlePanel.add(fileSystemPanel, decodeString(""));

        return middlePanel;
    }

    /**
     * Create bottom panel with buttons and its layout.
     * @return Panel
     */
    JPanel createButtonPanel() {
        // create required buttons
        mOkButton = new JButton();
        mOkButton.setAction(new ConfirmPathAction(this, this));
        mCancelButton = new JButton();
        mCancelButton.setAction(getCancelAction());

        // create the panel with these buttons
        ButtonPanel panel = new ButtonPanel(SwingConstants.BOTTOM);
        panel.setBorder(BorderConstants.groupBorder);
        panel.addButton(mOkButton);
        panel.addButton(mCancelButton);

        // set the default button
        getRootPane().setDefaultButton(mOkButton);

        return panel;
    }

    /**
     * Retrieves entered text.
     *
     * @return The text string
     */
    public String getText() {
        return mTextString;
    }

    /**
     * Sets text into input widget.
     *
     * @param text Text string
     */
    public void setText(String text) {
        mTextField.setText(text);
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

    // Static accessors for the helper action classes
    static String storeText(PathEntryDialog t, String text) {
        return t.mTextString = text;
    }

    static JTextField textFieldOf(PathEntryDialog t) {
        return t.mTextField;
    }

    static String peekText(PathEntryDialog t) {
        return t.mTextString;
    }

    // XOR-decodes a string constant
    private static String decodeString(String str) {
        char[] chars = str.toCharArray();
        for (int i = 0, l = chars.length; i < l; i++)
            chars[i] ^= ((i % 5) == 0)? 52 : ((i % 5) == 1)? 94 : ((i % 5) == 2)? 51 : ((i % 5) == 3)? 43 : 103;
        return new String(chars);
    }
}
