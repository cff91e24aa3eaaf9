/*
 * BaseDialog that shows two labelled rows in a FormPanel: the first stacks keyField above a
 * fixed-size hintLabel, the second stacks statusLabel above valueField. The constructor runs the
 * BaseDialog setup and then initLayout, which builds the panel once and adds it to the content
 * pane. Texts come from decrypt, and the first row's label has Settings.getDisplayVersion
 * appended.
 */
package com.mm.gui.dialog;

import com.mm.gui.border.BorderConstants;
import com.mm.gui.forms.WrappedTextArea;
import com.mm.gui.layout2.FormPanel;
import com.mm.log.Settings;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Dialog showing two labelled text sections in a form.
 * 
 */
public class SettingsDialog extends BaseDialog {

    /**
     * Field initializers run after the super constructor and before initLayout, so all four text
     * areas exist when the panel is built.
     */
    private WrappedTextArea keyField = new WrappedTextArea(decrypt(""));

    private WrappedTextArea valueField = new WrappedTextArea(decrypt(""));

    private WrappedTextArea statusLabel = new WrappedTextArea("");

    private WrappedTextArea hintLabel = new WrappedTextArea("");

    /**
     * c'tor
     * 
     * @param owner
     * @param title
     * @param isModal
     */
    public SettingsDialog(final Frame owner, final String title, final boolean isModal) {
        super(owner, title, isModal);
        initLayout();
    }

    protected void initLayout() {

        final Container pane = getContentPane();
        // BoxLayout ignores the string constraint passed to add, so the built panel is simply
        // stacked in the vertical box.
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        pane.add(buildPanel(), decrypt(""));
    }

    private JPanel buildPanel() {

        final JPanel cmd = new JPanel();
        cmd.setLayout(new BoxLayout(cmd, BoxLayout.Y_AXIS));
        hintLabel.setText(decrypt(""));
        // Gives the hint a preferred area of 400 by 50 pixels, whatever the length of its text.
        hintLabel.setPreferredSize(new Dimension(400, 50));
        cmd.add(keyField);
        // Twelve-pixel struts space the first row's parts, while the second row uses four-pixel
        // struts.
        cmd.add(Box.createVerticalStrut(12));
        cmd.add(hintLabel);
        cmd.add(Box.createVerticalStrut(12));

        final JPanel value = new JPanel();
        value.setLayout(new BoxLayout(value, BoxLayout.Y_AXIS));
        statusLabel.setText(decrypt(""));
              value.add(statusLabel);
        value.add(Box.createVerticalStrut(4));
        value.add(valueField);
        value.add(Box.createVerticalStrut(4));

        final FormPanel form = new FormPanel();
        // The first label joins a decrypt text with the display version, for example a prefix
        // followed by the version string.
        form.addRow(decrypt("") + Settings.getDisplayVersion(), cmd);
        form.addRow(decrypt(""), value);
        form.addGlue();
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        // The outer panel carries the shared dialogBorder, so the form is framed like other
        // dialogs using BorderConstants.
        panel.setBorder(BorderConstants.dialogBorder);
        panel.add(form, decrypt(""));

        return panel;
    }

    /**
     * XORs each character with a key chosen by its index modulo 5; an empty input returns an empty
     * string.
     */
    private static String decrypt(final String str)
    {
        final char[] data = str.toCharArray();
        final int len = data.length;
        for(int i = 0;i < len;i++ )
        {
            char key = 0;
            switch( i%5 )
            {

                case 0:key = '9'^0x28;break;

                case 1:key = 54;break;

                case 2:key = 120;break;

                case 3:key = 29;break;

                default :key = 120;break;
            }
            data[i] ^= key;
        }
        return new String(data);
    }

}
