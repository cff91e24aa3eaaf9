package com.app.gui;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

class TabPopupListener extends PopupMouseAdapter {
    /** <code>TabbedPane</code> that fires popup menu */
    JTabbedPane tabs;
    private final SearchPanel host;

    // Constructors ***********************************************************

    /**
     * Constructor sets a <code>TabbedPane</code> with popup menu
     *
     * @param host the panel holding the tabs
     * @param tabs a component with popup menu.
     * @param menu the popup menu
     */
    public TabPopupListener(SearchPanel host, JTabbedPane tabs, JPopupMenu menu) {
        super(tabs, menu);

        this.host = host;

        this.tabs = tabs;
    }

    // Methods ****************************************************************

    /**
     * Shows popup menu
     *
     * @param event the mouse event
     */
    public void showPopup(MouseEvent event) {
        if (!event.isPopupTrigger()) {
            return;
        }

        int count = tabs.getTabCount();

        if (count <= 0) {
            return;
        }

        popupMenu.show(tabs, event.getX(), event.getY());
    }
}
