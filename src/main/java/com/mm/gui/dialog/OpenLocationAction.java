/*
 * Action bound to a ColorTab's input field that forwards the typed text. While the launcher
 * frame's connection is up, text starting with a fixed prefix is opened as a link and other text
 * is sent through the frame's client. Blank input or a missing connection does nothing. An
 * IOException from either route goes to Log.reportException.
 */
package com.mm.gui.dialog;

import com.app.gui.Launcher;
import com.mm.log.Log;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

class OpenLocationAction extends AbstractAction
{
    private final ColorTab tab;
    
    OpenLocationAction(final ColorTab tab) {
        super();
        this.tab = tab;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        String location = ColorTab.getInputField(this.tab).getText();
        // When debugFlag is zero, null and empty text are rejected here, so nothing is opened or
        // sent for a blank field.
        if (BaseDialog.debugFlag != 0 || location != null) {
            if (BaseDialog.debugFlag != 0 || location.length() > 0) {
                try {
                    boolean isLink = location.length() > 0;
                    if (BaseDialog.debugFlag == 0) {
                        // With no live connection the action returns silently, before the prefix
                        // is tested.
                        isLink = Launcher.getFrame().getConnection().isConnected();
                        if (!isLink) {
                            return;
                        }
                        // The prefix decides the route: a match goes to openLink, and anything
                        // else falls through to the client.
                        isLink = location.startsWith(decodeString(""));
                    }
                    if (isLink) {
                        Launcher.getFrame().openLink(location);
                        if (BaseDialog.debugFlag == 0) {
                            return;
                        }
                    }
                    // Reached for text without the prefix. send can throw IOException, which the
                    // catch below reports.
                    Launcher.getFrame().getClient().send(location);
                }
                catch (IOException ex) {
                    Log.reportException(ex);
                }
            }
        }
    }
    
    // XOR-decodes an obfuscated string literal
    private static String decodeString(String string) {
        final char[] charr = string.toCharArray();
        final int length = charr.length;
        for (int l = 0; l < length; l++) {
            int key;
            switch (l % 5) {
                case 0: {
                    key = 100;
                    break;
                }
                case 1: {
                    key = 94;
                    break;
                }
                case 2: {
                    key = 69;
                    break;
                }
                case 3: {
                    key = 95;
                    break;
                }
                default: {
                    key = 47;
                    break;
                }
            }
            charr[l] = (char)(charr[l] ^ key);
        }
        string = new String(charr);
        return string;
    }
}
