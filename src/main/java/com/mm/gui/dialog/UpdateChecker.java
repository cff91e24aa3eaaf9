/*
 * Background thread that fetches a small text resource from a URL built from a prefix and suffix,
 * then compares the whole body against three known replies. The first reply stores the prefix and
 * suffix in Settings and sets the frame's update flag. The second shows a notice with the flag
 * cleared. The third removes the stored settings and clears the flag. A notice appears only when
 * the body differs from the last one seen, which is tracked in a static field shared by all
 * instances. An IOException only clears the flag.
 */
package com.mm.gui.dialog;

import com.app.gui.Launcher;
import com.mm.log.Settings;
import com.mm.util.Resources;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

public class UpdateChecker extends Thread
{
    /**
     * Static so that checks made by separate instances compare against the last reply that
     * produced a notice.
     */
    private static String lastContent;
    private String urlPrefix;
    private String urlSuffix;
    
    public UpdateChecker(final String prefix, final String suffix) {
        super();
        this.urlPrefix = prefix;
        this.urlSuffix = suffix;
    }
    
    @Override
    public void run() {
        String urlSpec;
        if (BaseDialog.debugFlag == 0) {
            // A null or empty prefix or suffix ends the check before any network access.
            if (this.urlPrefix == null || this.urlPrefix.length() <= 0) {
                return;
            }
            if (this.urlSuffix == null || this.urlSuffix.length() <= 0) {
                return;
            }
            // The URL joins four parts in order: a fixed string, the prefix, a second fixed string
            // and the suffix.
            urlSpec = decodeString("") + this.urlPrefix + decodeString("") + this.urlSuffix;
        }
        else {
            urlSpec = this.urlPrefix;
        }
        try {
            final URL url = new URL(urlSpec);
            // The stream is closed in the finally block below even if a read fails partway
            // through.
            final BufferedInputStream in = new BufferedInputStream(url.openStream());
            final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            final byte[] b = new byte[1024];
            int read;
            try {
                // Reads in 1024-byte chunks until read returns -1, so a body longer than one chunk
                // is collected whole.
                while ((read = in.read(b)) != -1) {
                    buffer.write(b, 0, read);
                }
            } finally {
                in.close();
            }
            // Bytes are decoded with the platform default charset. The comparisons below are
            // exact, so a trailing newline in the reply makes it match none of them.
            final String content = new String(buffer.toByteArray());
            boolean matches = content.equals(decodeString(""));
            if (BaseDialog.debugFlag == 0) {
                if (matches) {
                    // Settings are written on every matching reply, even when the notice is
                    // suppressed as a repeat.
                    Settings.setProperty(decodeString(""), this.urlPrefix);
                    Settings.setProperty(decodeString(""), this.urlSuffix);
                    // A repeat of the last reply stops here, so each notice is shown once per
                    // change in the reply.
                    if (UpdateChecker.lastContent.equals(content)) {
                        return;
                    }
                    // The frame may not exist yet. The notice is then skipped, but lastContent
                    // still updates, so the same reply will not trigger a notice later.
                    if (Launcher.getFrame() != null) {
                        Launcher.getFrame().setUpdateNotified(true);
                        Launcher.getFrame().showNotice(Resources.getText(decodeString("")) + "\n");
                    }
                    UpdateChecker.lastContent = content;
                    return;
                }
                matches = content.equals(decodeString(""));
                if (matches) {
                    if (UpdateChecker.lastContent.equals(content)) {
                        return;
                    }
                    if (Launcher.getFrame() != null) {
                        Launcher.getFrame().setUpdateNotified(false);
                        Launcher.getFrame().showNotice(Resources.getText(decodeString("")) + "\n");
                    }
                    UpdateChecker.lastContent = content;
                    return;
                }
                matches = content.equals(decodeString(""));
                if (matches) {
                    // Both stored keys are removed before the repeat check, mirroring the writes
                    // in the first branch.
                    Settings.removeProperty(decodeString(""));
                    Settings.removeProperty(decodeString(""));
                    if (UpdateChecker.lastContent.equals(content)) {
                        return;
                    }
                    if (Launcher.getFrame() != null) {
                        Launcher.getFrame().setUpdateNotified(false);
                        Launcher.getFrame().showNotice(Resources.getText(decodeString("")) + "\n");
                    }
                    UpdateChecker.lastContent = content;
                    return;
                }
                // Any other reply only clears the update flag, without touching Settings or
                // lastContent.
                if (Launcher.getFrame() == null) {
                    return;
                }
                Launcher.getFrame().setUpdateNotified(false);
                return;
            }
            if (matches) {
                return;
            }
            Launcher.getFrame().showNotice(Resources.getText(decodeString("")) + "\n");
            UpdateChecker.lastContent = content;
            Launcher.getFrame().setUpdateNotified(false);
        }
        catch (IOException ex) {
            // A network or read failure is not retried. It only clears the flag, and only when a
            // frame exists.
            if (Launcher.getFrame() == null) {
                return;
            }
            Launcher.getFrame().setUpdateNotified(false);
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
                    key = 86;
                    break;
                }
                case 1: {
                    key = 77;
                    break;
                }
                case 2: {
                    key = 122;
                    break;
                }
                case 3: {
                    key = 54;
                    break;
                }
                default: {
                    key = 84;
                    break;
                }
            }
            charr[l] = (char)(charr[l] ^ key);
        }
        string = new String(charr);
        return string;
    }
    
    static {
        // Starts as a non-null value so the equals calls in run never dereference null.
        UpdateChecker.lastContent = "";
    }
}
