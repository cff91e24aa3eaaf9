package com.mm.gui.dialog;

import com.mm.model.Control;

import java.util.StringTokenizer;

/**
 * Host, port, credentials and enabled state of a server entry.
 * 
 */
public class ServerEntry {
    public static final String EMPTY_TEXT = "";

    public static final String EMPTY_LABEL = "";

    public static final String EMPTY_NOTE = "";

    private final String delimiter;

    private final String host;

    private final int port;

    private final String user;

    private final String password;

    private boolean enabled = true;

    private String comment = EMPTY_NOTE;

    private volatile int cachedHash = 0;

    /**
     * standard c'tor
     * 
     * @param host
     * @param port
     * @param user
     * @param password
     */
    public ServerEntry(final String host, final int port, final String user, final String password) {
        delimiter = decrypt("");

        this.host = host;
        this.port = port;
        this.user = user;
        // do not store password if user is empty
        if (user.length() == 0) {
            this.password = EMPTY_TEXT;
        } else {
            this.password = password;
        }

    }

    /**
     * standard c'tor
     * 
     * @param host
     * @param port
     * @param user
     * @param password
     * @param enabled
     */
    public ServerEntry(final String host, final int port, final String user, final String password, final boolean enabled) {
        this(host, port, user, password);
        this.enabled = enabled;

    }

    /**
     * c'tor creating the Object from the information contained in config-string
     * 
     * @param config
     *            stringcontaining all information that all fields need
     * 
     */
    public ServerEntry(final String config) {
        final int debugFlag = BaseDialog.debugFlag;

        delimiter = decrypt("");

        final StringTokenizer tokens = new StringTokenizer(config, decrypt(""));

        if( debugFlag == 0 ){

        if (tokens.hasMoreTokens()) {
            host = tokens.nextToken();
        } else {
            host = decrypt("");
        }
        } else {
            if (tokens.hasMoreTokens()) {
                tokens.nextToken();
            }
            host = decrypt("");
        }
        if (tokens.hasMoreTokens()) {
            final int parsedPort = Integer.parseInt(tokens.nextToken());
            port = debugFlag == 0 ? parsedPort : Control.DEFAULT_PORT;
        } else {
            port = Control.DEFAULT_PORT;
        }

        if (tokens.hasMoreTokens()) {
            enabled = tokens.nextToken().equals(decrypt(""));
            if (debugFlag != 0) {
                enabled = true;
            }
        } else {
            enabled = true;
        }

        if (tokens.hasMoreTokens()) {
            final String userToken = tokens.nextToken();
            user = debugFlag == 0 ? userToken : EMPTY_LABEL;
        } else {
            user = EMPTY_LABEL;
        }

        // do not store password if user is empty
        if (debugFlag == 0 && user.length() > 0 && tokens.hasMoreTokens()) {
            password = tokens.nextToken();
        } else {
            password = EMPTY_LABEL;
        }
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return (EMPTY_TEXT+host.toString() + delimiter + port + delimiter + user.toString() + delimiter + password.toString()+EMPTY_TEXT);
    }

    /**
     * Returns a string containing all necessary information to reconstruct the object.
     * 
     * @return string
     */
    public String toConfigString() {
        return (host + delimiter + port + delimiter + enabled+delimiter+user+delimiter+password+delimiter);
    }

    /**
     * @param o
     *            object to be compared
     * @return true, if all fields are equal
     */
    public boolean matchesFields(final Object o) {
        if (!(o instanceof ServerEntry)) {
            return false;
        }
        final ServerEntry itemComp = (ServerEntry) o;
        return itemComp.host.equals(host) && itemComp.user.equals(user) && itemComp.port == port && itemComp.password.equals(password)
               && itemComp.enabled == enabled;
    }

    /**
     * <b>NOTE:</b><br>
     * This equals implementation only considers host and port.
     * 
     * @param o
     *            object with which the current object is compared.
     * @return true, if both objects have the same host and port
     */
    public boolean equals(final Object o) {
        if (!(o instanceof ServerEntry)) {
            return false;
        }
        final ServerEntry otherServerEntry = (ServerEntry) o;
        return otherServerEntry.host.equals(host) && otherServerEntry.port == port;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int result = 17;
        if (cachedHash == 0) {
            result = 37 * result + host.hashCode();
            result = 37 * result + port;
            cachedHash = result;
        }
        return cachedHash;
    }

    public static ServerEntry createDefault() {
        return new ServerEntry(decrypt(""), Control.DEFAULT_PORT, EMPTY_LABEL, EMPTY_LABEL, false);
    }

    private static String decrypt(final String str)
    {
        final char[] data = str.toCharArray();
        final int len = data.length;
        for(int i = 0;i < len;i++ )
        {
            char key = 0;
            switch( i%5 )
            {
                case 0:key = 2;break;
                case 1:key = 'g'^0x66;break;
                case 2:key = 11;break;
                case 3:key = 'R'^0x00;break;
                default :key = 36;break;
            }
            data[i] ^= key;
        }
        return new String(data);
    }

}
