/*
 * JTable subclass that by default wraps any model it is given in a SortedTableModel, so the view
 * can be sorted. It also keeps the unwrapped model so that sorting can be switched off again. Its
 * selection model and header are replaced with GuardedSelectionModel and ResizableTableHeader.
 * Disabling the table greys its text, blocks selection changes through the guarded model and makes
 * every cell non-editable. toModelRow turns view rows into base-model rows while sorting is on.
 */
package com.mm.gui.table;

import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import com.mm.util.StringFieldCollector;

public class SortableTable extends JTable {
   private SortedTableModel sortedModel;
   private boolean sortingEnabled = true;
   private boolean cellEditingEnabled = true;
   /**
    * Holds the unwrapped model from the last setModel call, so sorting can be toggled without
    * losing it.
    */
   private TableModel baseModel = null;
   private DelegatingRenderer renderer;
   private boolean altMode = false;
   /**
    * Public static flag that GuardedSelectionModel and TableModelWrapper read to loosen their
    * checks, and that ItemTableModel may toggle.
    */
   public static boolean guardFlag;

   public SortableTable() {
      boolean guard = guardFlag;
      this.setAutoCreateColumnsFromModel(true);
      this.setShowHorizontalLines(false);
      this.setShowVerticalLines(false);
      this.setShowGrid(false);
      this.setRowHeight(20);
      // Passing null as the marker picks the package-private constructor, and the model keeps this
      // table so it can ask isEnabled.
      this.setSelectionModel(new GuardedSelectionModel(this, null));
      this.setTableHeader(new ResizableTableHeader(this, this.getColumnModel()));
      this.setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
      this.sizeColumnsToFit(4);
      if (guard) {
         StringFieldCollector.instanceCount++;
      }

   }

   public void createDefaultColumnsFromModel() {
      super.createDefaultColumnsFromModel();
   }

   public int toModelRow(int row) {
      // With sorting off, view rows and model rows are the same, so the index is returned
      // unchanged.
      return this.sortingEnabled ? this.sortedModel.toModelRow(row) : row;
   }

   public void setModel(TableModel model) {
      this.baseModel = model;
      if (this.sortingEnabled) {
         // A new wrapper is built on every call, so no sort state carries over from the previous
         // model.
         this.sortedModel = new SortedTableModel(this.baseModel);
         super.setModel(this.sortedModel);
         this.sortedModel.setTable(this);
      } else {
         super.setModel(this.baseModel);
      }

   }

   private void touchColumns() {
      TableColumnModel columnModel = this.getColumnModel();
      int columnCount = columnModel.getColumnCount();

      for(int i = 0; i < columnCount; ++i) {
         columnModel.getColumn(i);
      }

   }

   public void setEnabled(boolean enabled) {
      // The text colour follows the Metal theme: control text when enabled, inactive control text
      // when disabled. The header is enabled or disabled along with the table.
      ColorUIResource color = enabled ? MetalLookAndFeel.getControlTextColor() : MetalLookAndFeel.getInactiveControlTextColor();
      this.setForeground(color);
      this.setSelectionForeground(color);
      super.setEnabled(enabled);
      this.getTableHeader().setEnabled(enabled);
   }

   public void setCellEditingEnabled(boolean enabled) {
      this.cellEditingEnabled = enabled;
   }

   public boolean isCellEditingEnabled() {
      return this.cellEditingEnabled;
   }

   /**
    * When guardFlag is false, this acts only if the value changes. Turning sorting on rewraps
    * baseModel, or only stores the flag if no model is set yet, and setModel wraps it later.
    * Turning sorting off restores baseModel and drops the wrapper.
    */
   public void setSortingEnabled(boolean enabled) {
      boolean guard = guardFlag;
      if (guard || this.sortingEnabled != enabled) {
         this.sortingEnabled = enabled;
         if (this.sortingEnabled) {
            if (!guard) {
               if (this.baseModel == null) {
                  return;
               }

               this.sortedModel = new SortedTableModel(this.baseModel);
               super.setModel(this.sortedModel);
            }

            this.sortedModel.setTable(this);
            if (!guard) {
               return;
            }
         }

         if (!guard) {
            if (this.baseModel != null) {
               super.setModel(this.baseModel);
            }
         }

         this.sortedModel = null;
      }

   }

   public boolean isSortingEnabled() {
      return this.sortingEnabled;
   }

   public boolean isCellEditable(int row, int column) {
      if (!this.isEnabled()) {
         return false;
      } else {
         // A disabled table refuses edits before the model is asked, and with cell editing turned
         // off no cell is editable whatever the model says.
         return this.cellEditingEnabled ? this.getModel().isCellEditable(row, column) : false;
      }
   }

   public void scrollToRow(int row) {
      Rectangle rect = this.getCellRect(row, 0, false);
      // y is computed as rowHeight times row, e.g. row 5 at the default 20 pixels gives 100, so
      // every row is taken to have that height.
      rect.y = this.rowHeight * row;
      this.scrollRectToVisible(rect);
   }

   public void finishEditing() {
      // Call this only while a cell is being edited; with no edit in progress the editing row and
      // column are -1.
      this.getCellEditor(this.getEditingRow(), this.getEditingColumn()).stopCellEditing();
   }
}
