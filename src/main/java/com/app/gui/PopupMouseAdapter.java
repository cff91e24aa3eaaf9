/*
 * Mouse listener that shows a given popup menu over a target component when a mouse event is the
 * platform's popup trigger.
 */
package com.app.gui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

public class PopupMouseAdapter extends MouseAdapter {
  protected Component target;
  
  protected JPopupMenu popupMenu;
  
  public PopupMouseAdapter(Component target, JPopupMenu popupMenu) {
    this.target = target;
    this.popupMenu = popupMenu;
  }
  
  public void mouseClicked(MouseEvent ev) {
    showPopup(ev);
  }
  
  public void mousePressed(MouseEvent ev) {
    showPopup(ev);
  }
  
  public void mouseReleased(MouseEvent ev) {
    showPopup(ev);
  }
  
  /**
   * Press, release and click all check isPopupTrigger, since platforms differ in which event is
   * the trigger; the menu opens at the event's coordinates.
   */
  public void showPopup(MouseEvent ev) {
    if (ev.isPopupTrigger())
      this.popupMenu.show(this.target, ev.getX(), ev.getY()); 
  }
}
