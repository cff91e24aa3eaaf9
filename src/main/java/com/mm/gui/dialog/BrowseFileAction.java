/*
 * Action that opens a JFileChooser limited to files and writes the chosen file's absolute path
 * into the given text component. The action's name comes from decrypt, and the chooser title is a
 * Resources text looked up by a key from decrypt.
 */
package com.mm.gui.dialog;

import com.mm.util.Resources;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.text.JTextComponent;

/**
 * Action class for browsing the file system for selecting a file.
 * 
 */
class BrowseFileAction extends AbstractAction {

    private final GeneralOptionsPanel parent;

    JTextComponent pathField;

    /**
     * c'tor
     * 
     * @param parent
     * @param field
     *            text field receiving the selected path
     */
    public BrowseFileAction(final GeneralOptionsPanel parent, final JTextComponent field){
        super(decrypt(""));
        this.parent = parent;
        this.pathField = field;
    }

  public void actionPerformed(ActionEvent event){

        final int option;
        final int debugFlag = BaseDialog.debugFlag;
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(Resources.getText(decrypt("")));

        if( debugFlag == 0 ){

        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // A non-empty field text becomes the chooser's starting directory; a null or empty text
        // leaves the chooser at its default location.
        if (pathField.getText() != null && pathField.getText().length() > 0) {
            chooser.setCurrentDirectory(new File(pathField.getText()));
        }
        // With a null parent the chooser has no owner window; the call blocks until the user
        // approves, cancels or closes it.
        option = chooser.showOpenDialog(null);
        }
        else
        option = chooser.showOpenDialog(null);
        // Only APPROVE_OPTION changes the field; cancel or an error return leaves its text as it
        // was.
        if (option == JFileChooser.APPROVE_OPTION) {
            pathField.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * XORs each character with a key chosen by its index modulo 5, so the key pattern repeats
     * every five characters. Applying it twice returns the input, and an empty input gives an
     * empty string.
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
                case 0:key = '['^0x5a;break;
                case 1:key = 101;break;
                case 2:key = 89;break;
                case 3:key = '2'^0x10;break;
                default :key = 26;break;
            }
            data[i] ^= key;
        }
        return new String(data);
    }
}
