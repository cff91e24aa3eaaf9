/*
 * Holds a main window's progress display state: visibility, the active and busy flags, a label
 * with a numeric index, a detail text and a tooltip. update, setActive and setTooltip each push
 * the full state to the window's updateStatus. setBusy only records its flag and does not notify
 * the window.
 */
package com.app.gui;

public class ProgressState
{

    private MainWindow owner;
    private boolean visible;
    private boolean active;
    private boolean busy;
    private String label;
    private int index;
    private String detail;
    private String tooltip;

    public ProgressState(MainWindow window)
    {
        visible = false;
        active = false;
        busy = false;
        label = "";
        index = 0;
        detail = "";
        tooltip = "";
        owner = window;
    }

    public boolean isBusy()
    {
        return busy;
    }

    public boolean isActive()
    {
        return active;
    }

    public boolean isVisible()
    {
        return visible;
    }

    /**
     * Hiding resets the label to empty, the index to 0 and both flags. update(true, "Load", 3)
     * sends "Load:3", while a hidden state sends ":0".
     */
    public void update(boolean visible, String label, int index)
    {
        this.visible = visible;
        if(this.visible)
        {
            this.label = label;
            this.index = index;
        } else
        {
            this.label = "";
            this.index = 0;
        }
        if(!this.visible)
        {
            active = false;
            busy = false;
        }
        owner.updateStatus(this.visible, active, this.label + ":" + this.index, detail, tooltip);
    }

    public void setBusy(boolean value)
    {
        busy = value;
    }

    /**
     * The detail text is kept only while active and is cleared to empty on deactivation.
     */
    public void setActive(boolean active, String message)
    {
        this.active = active;
        if(this.active)
            detail = message;
        else
            detail = "";
        owner.updateStatus(visible, this.active, label + ":" + index, detail, tooltip);
    }

    /**
     * Unlike the text sent to the window, this returns an empty string rather than ":0" when there
     * is no label.
     */
    public String getDisplayLabel()
    {
        if(label.length() > 0)
            return label + ":" + index;
        else
            return "";
    }

    public String getLabel()
    {
        return label;
    }

    /**
     * Skips the window call when the text has not changed.
     */
    public void setTooltip(String text)
    {
        if(tooltip.equals(text))
        {
            return;
        } else
        {
            tooltip = text;
            owner.updateStatus(visible, active, label + ":" + index, detail, tooltip);
            return;
        }
    }
}
