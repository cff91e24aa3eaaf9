package com.app.gui;

class OpenUrlThread extends Thread
{

    private final HelpPanel owner;
    private final String name;

    OpenUrlThread(HelpPanel panel, String value)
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
