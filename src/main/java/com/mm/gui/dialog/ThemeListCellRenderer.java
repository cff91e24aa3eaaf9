/*
 * List cell renderer that shows MetalTheme values by getName and passes every other value to the
 * default renderer unchanged.
 */
package com.mm.gui.dialog;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.plaf.metal.MetalTheme;

public final  class ThemeListCellRenderer extends DefaultListCellRenderer{

  public final  Component getListCellRendererComponent
  (final JList list,final Object value,final int index,
      final boolean isSelected,final boolean cellHasFocus){
      final int debugFlag = BaseDialog.debugFlag;

      Object valueCopy = value;
      Object theName;

      if( debugFlag == 0 ){
        // A value that is not a MetalTheme, such as a plain String, reaches super as it is and is
        // shown by its toString text.
        if( !(valueCopy instanceof MetalTheme) )
        theName = value;
      else
        theName=((MetalTheme)(valueCopy=value)).getName();
      }else
        theName=((MetalTheme)valueCopy).getName();
      return super.getListCellRendererComponent(list,theName,index,isSelected,cellHasFocus);
  }
}
