/*
 * Runnable that sets the reload, add and edit buttons of an ItemBrowserPanel to one shared enabled
 * value, then has the panel recompute the state of its other buttons.
 */
package com.app.gui;

class ButtonBarEnabler
    implements Runnable
{

    private final ItemBrowserPanel owner;
    private final boolean enabled;

    ButtonBarEnabler(ItemBrowserPanel panel, boolean value)
    {
        owner = panel;
        enabled = value;
    }

    @Override
    public void run()
    {
        ItemBrowserPanel.getReloadButton(owner).setEnabled(enabled);
        ItemBrowserPanel.getAddButton(owner).setEnabled(enabled);
        ItemBrowserPanel.getEditButton(owner).setEnabled(enabled);
        owner.updateButtonState();
    }
}
