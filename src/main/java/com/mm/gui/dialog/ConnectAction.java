package com.mm.gui.dialog;

import com.app.gui.Launcher;
import com.mm.log.Log;
import com.mm.model.Control;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

/**
 * Log-in action of the (non-modal) log-in dialog: sends the entered user and
 * password to the core over the open connection and starts the session.
 */
class ConnectAction extends AbstractAction {
    private final LoginDialog owner;

    JDialog dialog;

    protected ConnectAction(final LoginDialog parent, final JDialog dialog) {
        super("");
        this.owner = parent;
        this.dialog = dialog;
    }

    public void actionPerformed(final ActionEvent event) {
        final String user = LoginDialog.getUsernameField(owner).getText();
        final String password = new String(LoginDialog.getPasswordField(owner).getPassword());
        final Control control = Launcher.getFrame().getConnection();
        try {
            if (control.isAvailable()) {
                control.login(user, password);
                control.startSession();
            }
        } catch (IOException e) {
            Log.reportException(e);
        }
        owner.setAccepted(true);
        dialog.setVisible(false);
    }
}
