/*
 * Cell renderer that keeps a reference to its SortableTable and forwards every
 * getTableCellRendererComponent call, with its arguments unchanged, to IconLabelRenderer.
 */
package com.mm.gui.table;

import java.awt.Component;

import javax.swing.JTable;

import com.mm.gui.cellrenderer.IconLabelRenderer;

class DelegatingRenderer extends IconLabelRenderer {
   private final SortableTable table;

   private DelegatingRenderer(SortableTable table) {
      this.table = table;
   }

   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
   }
}
