/*
 * Thread that calls the HelpPanel's openUrl for one link away from the caller's thread.
 */
package com.app.gui;

class OpenUrlThread extends Thread
{

    private final HelpPanel owner;
    private final String url;

    OpenUrlThread(HelpPanel panel, String link)
    {
        owner = panel;
        url = link;
    }

    @Override
    public void run()
    {
        owner.openUrl(url);
    }
}
