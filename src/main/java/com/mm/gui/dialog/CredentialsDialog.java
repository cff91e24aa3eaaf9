package com.mm.gui.dialog;

import com.mm.util.Resources;
import com.mm.gui.border.BorderConstants;
import com.mm.gui.field.NumericField;
import com.mm.gui.field.WidgetConstants;
import com.mm.gui.layout2.ButtonPanel;
import com.mm.model.Control;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Credentials input dialog.
 */
public class CredentialsDialog extends BaseDialog {

    private JTextField mTextField = null;

    private NumericField mNumberField = null;

    private JTextField mSecondTextField = null;

    private JPasswordField mPasswordField = null;

    private JCheckBox mCheckBox = null;

    /**
     * Whether the second text field and the password field are shown.
     */
    private boolean mIsFullInput;

    /**
     * Whether the first text field, the numeric field and the checkbox are hidden.
     */
    private boolean mIsReadOnly = false;

    /**
     * Initial text to display in the first field.
     */
    private String mInitialTextField = decodeString("");

    /**
     * Initial number to display in the numeric field.
     */
    private int mInitialNumberField = Control.DEFAULT_PORT;

    /**
     * Constructor.
     *
     * @param owner parent
     * @param title dialog's title
     * @param modal is modal
     */
    public CredentialsDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        mIsFullInput = true;
        initLayout();
    }

    /**
     * Complex Constructor.
     *
     * @param owner       parent
     * @param title       dialog's title
     * @param modal       is modal
     * @param isFullInput whether the second text field and the password field are shown
     */
    public CredentialsDialog(Frame owner, String title, boolean modal, boolean isFullInput) {
        super(owner, title, modal);
        mIsFullInput = isFullInput;
        if (!isFullInput) {
            mInitialTextField = "";
            mInitialNumberField = 4661;
        }
        initLayout();
    }

    /**
     * Complex Constructor.
     *
     * @param owner        parent
     * @param title        dialog's title
     * @param modal        is modal
     * @param isFullInput  whether the second text field and the password field are shown
     * @param isReadOnly whether the first text field, the numeric field and the checkbox are hidden
     */
    public CredentialsDialog(Frame owner, String title, boolean modal, boolean isFullInput, boolean isReadOnly) {
        super(owner, title, modal);
        mIsFullInput = isFullInput;
        mIsReadOnly = isReadOnly;
        if (!isFullInput) {
            mInitialTextField = "";
            mInitialNumberField = 4661;
        }
        initLayout();
    }

    /**
     * Create and place components in the dialog.
     */
    protected void initLayout() {
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        getContentPane().add(createFieldsPanel(), decodeString(""));

        getContentPane().add(createButtonPanel(), decodeString(""));
    }

    /**
     * Create panel with all creadentials input fields and its layout.
     * @return Panel
     */
    private JPanel createFieldsPanel() {
        JLabel textLabel = null;
        JLabel numberLabel = null;
        JLabel secondTextLabel = null;
        JLabel passwordLabel = null;

        // create required labels and set mnemonic
        textLabel = new JLabel(Resources.getText(decodeString("")));
        numberLabel = new JLabel(Resources.getText(decodeString("")));
        secondTextLabel = new JLabel(Resources.getText(decodeString("")));
        passwordLabel = new JLabel(Resources.getText(decodeString("")));

        textLabel.setDisplayedMnemonic(Resources.getChar(decodeString("")));
        numberLabel.setDisplayedMnemonic(Resources.getChar(decodeString("")));
        secondTextLabel.setDisplayedMnemonic(Resources.getChar(decodeString("")));
        passwordLabel.setDisplayedMnemonic(Resources.getChar(decodeString("")));

        // create required corresponding input fields
        mTextField = new JTextField(mInitialTextField, 15);       // Length 15
        mNumberField = new NumericField(4, WidgetConstants.INTEGER);
        mNumberField.setUseGrouping(false);
        mNumberField.setMinimum(0);
        mNumberField.setValue(mInitialNumberField);
        mSecondTextField = new JTextField("", 15);
        mPasswordField = new JPasswordField("", 15);

        // create a checkbox too
        mCheckBox = new JCheckBox(Resources.getText(decodeString("")));
        mCheckBox.setMnemonic(Resources.getChar(decodeString("")));
        mCheckBox.setSelected(true);
        mCheckBox.addChangeListener(new EnableToggleListener(this));

        // set the corresponding labels for input fields
        textLabel.setLabelFor(mTextField);
        numberLabel.setLabelFor(mNumberField);
        secondTextLabel.setLabelFor(mSecondTextField);
        passwordLabel.setLabelFor(mPasswordField);

        // Panel for the labels
        JPanel labelPanel = new JPanel(false);
        labelPanel.setLayout(new GridLayout(0, 1, 0, 5));  // Col, Spacing
        if (!mIsReadOnly) {
            labelPanel.add(textLabel);
            labelPanel.add(numberLabel);
        }
        if (mIsFullInput) {
            labelPanel.add(secondTextLabel);
            labelPanel.add(passwordLabel);
            if (!mIsReadOnly) {
                labelPanel.add(Box.createHorizontalGlue());
            }
        }

        // Panel for the input fields
        JPanel fieldPanel = new JPanel(false);
        fieldPanel.setLayout(new GridLayout(0, 1, 0, 5));  // Col, Spacing
        if (!mIsReadOnly) {
            fieldPanel.add(mTextField);
            fieldPanel.add(mNumberField);
        }
        if (mIsFullInput) {
            fieldPanel.add(mSecondTextField);
            fieldPanel.add(mPasswordField);
            if (!mIsReadOnly) {
                fieldPanel.add(mCheckBox);
            }
        }

        // Panel with the labels next to the input fields
        JPanel middlePanel = new JPanel();
        middlePanel.setLayout(new BoxLayout(middlePanel, BoxLayout.X_AXIS));
        middlePanel.setBorder(BorderConstants.dialogBorder);  //Border

        middlePanel.add(labelPanel);
        middlePanel.add(Box.createHorizontalStrut(12));
        middlePanel.add(fieldPanel);

        return middlePanel;
    }

    /**
     * Create bottom panel with buttons and its layout.
     * @return Panel
     */
    JPanel createButtonPanel() {
        JButton okButton = new JButton(Resources.getText(decodeString("")));
        okButton.addActionListener(new AcceptAction(this, this));

        JButton cancelButton = new JButton(Resources.getText(decodeString("")));
        cancelButton.addActionListener(getCancelAction());

        ButtonPanel bottomPanel = new ButtonPanel();
        bottomPanel.setBorder(BorderConstants.panelBorder);
        bottomPanel.addButton(okButton);
        bottomPanel.addButton(cancelButton);

        getRootPane().setDefaultButton(okButton);

        return bottomPanel;
    }

    /**
     * Returns the text from text field 1.
     *
     * @return The text string
     */
    public String getText() {
        if (mTextField != null) {
            return mTextField.getText();
        }
        return "";
    }

    /**
     * Sets text into text field 1.
     *
     * @param text Text string
     */
    public void setText(String text) {
        if (mTextField != null) {
            mTextField.setText(text);
        }
    }

    /**
     * Returns the number from number field.
     *
     * @return The number
     */
    public int getNumber() {
        if (mNumberField != null) {
            return (int) mNumberField.parseValue();
        }
        return Control.DEFAULT_PORT;
    }

    /**
     * Sets number into number field.
     *
     * @param number The number
     */
    public void setNumber(int number) {
        if (mNumberField != null) {
            mNumberField.setValue(number);
        }
    }

    /**
     * Returns the text from text field 2.
     *
     * @return The text string
     */
    public String getSecondText() {
        if (mSecondTextField != null) {
            return mSecondTextField.getText();
        }
        return "";
    }

    /**
     * Sets text into text field 2.
     *
     * @param text Text string
     */
    public void setSecondText(String text) {
        if (mSecondTextField != null) {
            mSecondTextField.setText(text);
        }
    }

    /**
     * Returns the text from password field.
     *
     * @return The PW String
     */
    public String getPassword() {
        if (mPasswordField != null) {
            return new String(mPasswordField.getPassword());
        }
        return "";
    }

    /**
     * Sets text into password field.
     *
     * @param password The password
     */
    public void setPassword(String password) {
        if (mPasswordField != null) {
            mPasswordField.setText(password);
        }
    }

    /**
     * Returns true if the checkbox is marked.
     *
     * @return Whether it is marked or not
     */
    public boolean isChecked() {
        if (mCheckBox != null) {
            return mCheckBox.isSelected();
        }
        return true;
    }

    /**
     * Toggles whether the checkbox is marked or not.
     *
     * @param isChecked Whether to mark it or not
     */
    public void setChecked(boolean isChecked) {
        if (mCheckBox != null) {
            mCheckBox.setSelected(isChecked);
        }
    }

    // Static accessors for the helper listener and action classes
    static JCheckBox getCheckBox(CredentialsDialog c) {
        return c.mCheckBox;
    }

    static JPasswordField getPasswordField(CredentialsDialog c) {
        return c.mPasswordField;
    }

    static JTextField getSecondField(CredentialsDialog c) {
        return c.mSecondTextField;
    }

    // XOR-decodes a string constant
    private static String decodeString(String str) {
        char[] chars = str.toCharArray();
        for (int i = 0, l = chars.length; i < l; i++)
            chars[i] ^= ((i % 5) == 0)? 92 : ((i % 5) == 1)? 117 : ((i % 5) == 2)? 125 : ((i % 5) == 3)? 109 : 104;
        return new String(chars);
    }
}
