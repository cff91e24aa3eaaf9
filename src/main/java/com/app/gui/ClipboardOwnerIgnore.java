/*
 * Clipboard owner whose lost-ownership callback does nothing, for clipboard writes that need no
 * cleanup once other contents replace them.
 */
package com.app.gui;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

class ClipboardOwnerIgnore
    implements ClipboardOwner
{

    ClipboardOwnerIgnore()
    {
    }

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents)
    {
    }
}
