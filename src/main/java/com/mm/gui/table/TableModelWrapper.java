/*
 * Table model that forwards every read and write to a wrapped TableModel. It also re-fires that
 * model's change events as its own, so listeners on the wrapper see the inner model's changes.
 */
package com.mm.gui.table;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class TableModelWrapper extends AbstractTableModel implements TableModelListener {
   protected TableModel model;

   public TableModel getModel() {
      return this.model;
   }

   public void setModel(TableModel model) {
      // setModel must be called before any method other than the two counts, because those other
      // methods dereference model without a check.
      this.model = model;
      this.model.addTableModelListener(this);
   }

   public Object getValueAt(int row, int column) {
      return this.model.getValueAt(row, column);
   }

   public void setValueAt(Object value, int row, int column) {
      this.model.setValueAt(value, row, column);
   }

   public int getRowCount() {
      // A missing model gives 0 only while guardFlag is false, so an empty wrapper can report no
      // rows before setModel.
      return SortableTable.guardFlag || this.model != null ? this.model.getRowCount() : 0;
   }

   public int getColumnCount() {
      return SortableTable.guardFlag || this.model != null ? this.model.getColumnCount() : 0;
   }

   public String getColumnName(int column) {
      return this.model.getColumnName(column);
   }

   public Class getColumnClass(int column) {
      return this.model.getColumnClass(column);
   }

   public boolean isCellEditable(int row, int column) {
      return this.model.isCellEditable(row, column);
   }

   public void tableChanged(TableModelEvent event) {
      // The same event object is re-fired, so its row indexes are those of the inner model.
      this.fireTableChanged(event);
   }
}
