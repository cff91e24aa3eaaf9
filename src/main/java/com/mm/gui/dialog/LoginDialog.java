/*
 * Builds a login form with a username field, a password field, two explanatory text areas, and OK
 * and cancel buttons. The constructor lays everything out through buildContent. The username comes
 * pre-filled from Settings, while the password always starts blank. OK is wired to a ConnectAction
 * that receives this dialog and is the root pane's default button, so pressing Enter fires it.
 * Cancel uses the action inherited from BaseDialog. getUsername and getPassword read the live
 * field contents, and package static accessors expose the fields themselves.
 */
package com.mm.gui.dialog;

import com.mm.util.Resources;
import com.mm.gui.border.BorderConstants;
import com.mm.gui.forms.WrappedTextArea;
import com.mm.gui.label.LabelFactory;
import com.mm.gui.layout2.ButtonPanel;
import com.mm.gui.layout2.FormPanel;
import com.mm.log.Settings;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class LoginDialog extends BaseDialog
{
    private JTextField usernameField = null;
    private JPasswordField passwordField = null;
    /**
     * Field initializers run before the constructor calls buildContent, so both text areas exist
     * when buildCredentialsPanel sizes and adds them.
     */
    private WrappedTextArea hintPanel = new WrappedTextArea(Resources.getText(decodeString("")));
    private WrappedTextArea footerPanel = new WrappedTextArea(Resources.getText(decodeString("")));

    public LoginDialog(Frame frame,String title,boolean modal)
    {
        super(frame,title,modal);
        buildContent();
    }

    protected void buildContent()
    {
        Container c = getContentPane();
        c.setLayout(new BoxLayout(c, BoxLayout.Y_AXIS));
        c.add(buildCredentialsPanel(),decodeString(""));
        c.add(buildButtonPanel(),decodeString(""));
    }

    /**
     * Places a column of labels beside a column of fields, 12 pixels apart, under the hint and
     * footer text. The whole block sits in one FormPanel row, and an outer panel supplies the
     * dialog border.
     */
    private JPanel buildCredentialsPanel()
    {
        JLabel userLabel = new JLabel(Resources.getText(decodeString("")));
        JLabel passwordLabel = new JLabel(Resources.getText(decodeString("")));

        // Set the mnemonic
        userLabel.setDisplayedMnemonic(Resources.getChar(decodeString("")));
        // The mnemonic characters also come from Resources, so each localized label chooses its
        // own key.
        passwordLabel.setDisplayedMnemonic(Resources.getChar(decodeString("")));

        // Create the text fields.
        usernameField = new JTextField("",20);
        passwordField = new JPasswordField("",20);

        // Fill in the stored username; the password is not kept in the settings.
        usernameField.setText(Settings.getProperty(decodeString(""),""));

        // Set the components to focus on
        userLabel.setLabelFor(usernameField);
        // With setLabelFor, pressing a label's mnemonic moves focus to its field.
        passwordLabel.setLabelFor(passwordField);

        // Set up the layout for this now.
        Container labelPanel = new JPanel(false);
        // GridLayout(0,1,0,5) gives any number of rows, one column and a 5-pixel vertical gap.
        // Because textPanel uses the same layout, each label lines up with its field.
        labelPanel.setLayout(new GridLayout(0,1,0,5));
        labelPanel.add(userLabel);
        labelPanel.add(passwordLabel);

        Container textPanel = new JPanel(false);
        textPanel.setLayout(new GridLayout(0,1,0,5));
        textPanel.add(usernameField);
        textPanel.add(passwordField);

        Container hrow = new JPanel();
        hrow.setLayout(new BoxLayout(hrow,BoxLayout.X_AXIS));
        hrow.add(labelPanel);
        hrow.add(Box.createHorizontalStrut(12));
        hrow.add(textPanel);

        Container vrow = new JPanel();
        vrow.setLayout(new BoxLayout(vrow,BoxLayout.Y_AXIS));

        hintPanel.setPreferredSize(new Dimension(300,40));
        // The fixed preferred sizes, 300 by 40 and 300 by 60, give the wrapping text areas a width
        // to wrap at.
        footerPanel.setPreferredSize(new Dimension(300,60));

        vrow.add(hintPanel);
        vrow.add(Box.createVerticalStrut(6));
        vrow.add(footerPanel);
        vrow.add(Box.createVerticalStrut(12));
        vrow.add(LabelFactory.wrapInPanel(hrow));

        FormPanel panel = new FormPanel();
        panel.addRow(Resources.getText(decodeString("")),vrow);
        // The glue takes up extra height, so the row stays at the top when the dialog grows.
        panel.addGlue();

        JPanel outer = new JPanel();
        outer.setLayout(new BoxLayout(outer, BoxLayout.Y_AXIS));
        outer.setBorder(BorderConstants.dialogBorder);
        outer.add(panel,decodeString(""));
        return outer;
    }

    JPanel buildButtonPanel()
    {
        JButton okButton = new JButton(Resources.getText(decodeString("")));
        okButton.addActionListener(new ConnectAction(this,this));

        AbstractButton cancelButton = new JButton(Resources.getText(decodeString("")));
        cancelButton.addActionListener(getCancelAction());

        ButtonPanel panel = new ButtonPanel();
        panel.setBorder(BorderConstants.panelBorder);

        panel.addButton(okButton);
        panel.addButton(cancelButton);

        // Set the login button as the default option.
        getRootPane().setDefaultButton(okButton);

        return panel;
    }

    /**
     * Returns an empty string if the field has not been created yet.
     */
    public String getUsername()
    { return(usernameField != null ? usernameField.getText() : ""); }

    /**
     * Copies the field's char array into a new String on each call.
     */
    public String getPassword()
    { return(passwordField != null ? new String(passwordField.getPassword()) : ""); }

    static JTextField getUsernameField(LoginDialog dialog)
    { return(dialog.usernameField); }

    static JPasswordField getPasswordField(LoginDialog dialog)
    { return(dialog.passwordField); }

    /**
     * Uses the same repeating XOR scheme as the other dialogs, but with its own five-character
     * key.
     */
    private static String decodeString(String encodedString)
{
    // XOR decode the message
    char[] chars = encodedString.toCharArray();
    char[] key = {0x7F, 0x12, 0x6C, 0x70, 0x32};
    for (int i = 0; i < chars.length; i++)
    {
        chars[i] = (char)(chars[i] ^ key[i % key.length]);
    }
    return new String(chars);
}
}
