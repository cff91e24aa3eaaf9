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
        owner.getExportButton().setEnabled(enabled);
        owner.getAddButton().setEnabled(enabled);
        owner.getEditButton().setEnabled(enabled);
        owner.updateButtonState();
    }
}
