/*
 * Asks for a single line of text in a 40-column field, with OK and cancel buttons. The row label
 * is initialValue when it is non-empty and a Resources text otherwise, so initialValue never fills
 * the field; setInputText does that. result starts as an empty string and changes only through the
 * static setResult, which ApplyTextAction can reach because it is given this dialog.
 */
package com.mm.gui.dialog;

import com.mm.util.Resources;
import com.mm.gui.border.BorderConstants;
import com.mm.gui.layout2.ButtonPanel;
import com.mm.gui.layout2.FormPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TextInputDialog extends BaseDialog
{
    private String initialValue;
    private String result = "";

    private JTextField inputField;
    private JButton okButton, cancelButton;

    /**
     * Leaves initialValue null, so the field row uses the resource label.
     */
    public TextInputDialog(Frame frame,String title,boolean modal)
    {
        super(frame,title,modal);
        buildContent();
    }

    public TextInputDialog(Frame frame,String title,String initialValue,boolean modal)
    {
        super(frame,title,modal);
        // Must be assigned before buildContent, because buildInputPanel reads it.
        this.initialValue = initialValue;
        buildContent();
    }

    protected void buildContent()
    {
        Container c = getContentPane();
        c.setLayout(new BoxLayout(c, BoxLayout.Y_AXIS));
        c.add(buildInputPanel(), decodeString(""));
        c.add(buildButtonPanel(), decodeString(""));
    }

    private JPanel buildInputPanel()
    {
        inputField = new JTextField(40);
        Container field = new JPanel();
        field.setLayout(new BoxLayout(field,BoxLayout.X_AXIS));
        field.add(inputField);

        FormPanel panel = new FormPanel();
        // Null and empty strings both fall back to the resource label.
        if(initialValue == null || initialValue.length() == 0)
        {
            panel.addRow(Resources.getText(decodeString("")), field);
        }
        else panel.addRow(initialValue,field);

        panel.addGlue();
        JPanel outer = new JPanel();
        outer.setBorder(BorderConstants.dialogBorder);
        outer.add(panel, decodeString(""));
        return(outer);
    }

    JPanel buildButtonPanel()
    {
        okButton = new JButton(Resources.getText(decodeString("")));
        okButton.addActionListener(new ApplyTextAction(this,this));

        cancelButton = new JButton(Resources.getText(decodeString("")));
        // setAction takes the button's text and enabled state from the cancel action, unlike
        // okButton, which only adds a listener.
        cancelButton.setAction(getCancelAction());

        ButtonPanel panel = new ButtonPanel(SwingConstants.RIGHT);
        panel.setBorder(BorderConstants.panelBorder);

        panel.addButton(okButton);
        panel.addButton(cancelButton);

        // Set the OK button as the default option.
        getRootPane().setDefaultButton(okButton);
        return panel;
    }

    public String getResult()
    { return(result); }

    /**
     * Only valid after construction, since inputField is created inside buildContent.
     */
    public void setInputText(String text)
    { inputField.setText(text); }

    static String setResult(TextInputDialog dialog,String result)
    { return(dialog.result = result); }

    static JTextField getInputField(TextInputDialog dialog)
    { return(dialog.inputField); }

    /**
     * Repeats each character of its five-character key every five positions and XORs it with the
     * input, keeping the length unchanged.
     */
    private static String decodeString(String encodedString)
{
    // XOR decode the message
    char[] chars = encodedString.toCharArray();
    char[] key = {0x40, 0x62, 0x01, 0x48, 0x36};
    for (int i = 0; i < chars.length; i++)
    {
        chars[i] = (char)(chars[i] ^ key[i % key.length]);
    }
    return new String(chars);
}
}
