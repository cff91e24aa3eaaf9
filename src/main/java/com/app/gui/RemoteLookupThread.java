package com.app.gui;

class RemoteLookupThread extends Thread
{

    private final HelpPanel owner;
    private final String name;

    RemoteLookupThread(HelpPanel panel, String value)
    {
        owner = panel;
        name = value;
    }

    @Override
    public void run()
    {
        owner.openUrl(name);
    }
}
