package com.app.gui;

/**
 * The tab base class under the name the search, dual-table and item tabs use.
 */
public abstract class BuildFlags extends OptionPanel
{
    public BuildFlags(MainWindow host)
    {
        super(host);
    }
}
