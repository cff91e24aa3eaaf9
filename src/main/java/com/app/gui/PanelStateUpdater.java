/*
 * Runnable that brings the main window's buttons, title, status field and tabs in line with a
 * connection flag and a read-only flag. Each button is reachable both through a field and through
 * a getter, and run sets both to the same value. When connected, refresh, copy, paste and clear
 * are enabled, while edit and save depend on readOnly. When not connected, all six are disabled,
 * the first tab is selected, the tabs are disabled and the window's panels are reset.
 */
package com.app.gui;

import com.mm.util.Resources;

import javax.swing.JPanel;

class PanelStateUpdater
    implements Runnable
{

    private final MainWindow owner;
    private final boolean connected;
    private final boolean readOnly;
    private final String subtitle;
    private final String extraLabel;
    private final String extraDetail;

    PanelStateUpdater(MainWindow window, boolean connected, boolean readOnly, String subtitle, String extraLabel, String extraDetail)
    {
        owner = window;
        this.connected = connected;
        this.readOnly = readOnly;
        this.subtitle = subtitle;
        this.extraLabel = extraLabel;
        this.extraDetail = extraDetail;
    }

    @Override
    public void run()
    {
        if(connected)
        {
            owner.refreshButton.setEnabled(true);
            owner.getRefreshButton().setEnabled(true);
            owner.copyButton.setEnabled(true);
            owner.getCopyButton().setEnabled(true);
            owner.pasteButton.setEnabled(true);
            owner.getPasteButton().setEnabled(true);
            owner.clearButton.setEnabled(true);
            owner.getClearButton().setEnabled(true);
            // Read-only mode allows save but not edit, and editable mode the reverse, so exactly
            // one of the two is enabled while connected.
            if(readOnly)
            {
                owner.editButton.setEnabled(false);
                owner.getEditButton().setEnabled(false);
                owner.saveButton.setEnabled(true);
                owner.getSaveButton().setEnabled(true);
            } else
            {
                owner.editButton.setEnabled(true);
                owner.getEditButton().setEnabled(true);
                owner.saveButton.setEnabled(false);
                owner.getSaveButton().setEnabled(false);
            }
        } else
        {
            owner.copyButton.setEnabled(false);
            owner.getCopyButton().setEnabled(false);
            owner.editButton.setEnabled(false);
            owner.getEditButton().setEnabled(false);
            owner.saveButton.setEnabled(false);
            owner.getSaveButton().setEnabled(false);
            owner.refreshButton.setEnabled(false);
            owner.getRefreshButton().setEnabled(false);
            owner.pasteButton.setEnabled(false);
            owner.getPasteButton().setEnabled(false);
            owner.clearButton.setEnabled(false);
            owner.getClearButton().setEnabled(false);
        }

        // The title starts from a resource text. The subtitle is appended only when it is non-null
        // and non-empty, and extraLabel, plus extraDetail in read-only mode, is added only while
        // connected.
        StringBuffer newTitle = new StringBuffer(Resources.getText(decode("")));
        if(subtitle != null && subtitle.length() > 0)
            newTitle.append(decode("")).append(subtitle);
        if(connected)
        {
            newTitle.append(decode("")).append(Resources.getText(decode(""))).append(decode("")).append(extraLabel);
            if(readOnly)
                newTitle.append(decode("")).append(Resources.getText(decode(""))).append(decode("")).append(extraDetail);
        }
        owner.setTitle(new String(newTitle));
        if(readOnly)
        {
            // In read-only mode the status field shows a message formatted from extraDetail;
            // otherwise it is emptied and its selection collapsed to the start.
            owner.getStatusField().setText(Resources.formatMessage(decode(""), (Object)extraDetail));
        } else
        {
            owner.getStatusField().setText(null);
            owner.getStatusField().select(0, 0);
        }
        if(connected)
        {
            // Assumes tabTitles has no more entries than there are tabs and that each tab
            // component is a JPanel; otherwise the lookup or the cast fails.
            for(int i = 0; i < owner.tabTitles.length; i++)
                ((JPanel)owner.getTabs().getComponentAt(i)).setToolTipText(owner.tabTitles[i]);

            owner.getTabs().setEnabled(true);
        } else
        {
            // the first tab keeps its tooltip
            for(int i = 1; i < owner.tabTitles.length; i++)
                ((JPanel)owner.getTabs().getComponentAt(i)).setToolTipText(Resources.getText(decode("")));

            // Tab 0 is selected before the tabs are disabled, so the user stays on the one tab
            // whose tooltip is left as it was.
            owner.getTabs().setSelectedIndex(0);
            owner.getTabs().setEnabled(false);
        }
        // The panels are reset last, after the title and the tabs already show the disconnected
        // state.
        if(!connected)
            owner.resetPanels();
    }

    /**
     * XORs each character with one of five fixed values selected by its index modulo 5.
     */
    private static String decode(String encoded) {
        char[] data = encoded.toCharArray();
        int length = data.length;
        for (int i = 0; i < length; i++) {
            char cipher;
            switch (i % 5) {
                case 0:
                    cipher = 8;
                    break;
                case 1:
                    cipher = 46;
                    break;
                case 2:
                    cipher = 103;
                    break;
                case 3:
                    cipher = 97;
                    break;
                default:
                    cipher = 86;
                    break;
            }
            data[i] = (char) (data[i] ^ cipher);
        }
        return new String(data);
    }
}
