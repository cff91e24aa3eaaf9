/*
 * Mouse listener that re-sorts a SortedTableModel when a column is single-clicked, while keeping
 * the same underlying rows selected. It saves the selected rows as model indexes, flips the
 * model's ascending flag and sorts sortTarget by the clicked model column. Then it clears the
 * selection and reselects each saved row at its new view position.
 */
package com.mm.gui.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RowClickHandler extends MouseAdapter {
   private final SortedTableModel sortTarget;
   private final SortedTableModel model;

   RowClickHandler(SortedTableModel model, SortedTableModel sortTarget) {
      this.model = model;
      this.sortTarget = sortTarget;
   }

   public void mouseClicked(MouseEvent event) {
      // Clicks are ignored while the table is disabled or a cell is being edited, so neither the
      // sort order nor the selection changes then.
      if (!SortedTableModel.tableOf(this.model).isEnabled()) {
         return;
      }

      if (SortedTableModel.tableOf(this.model).isEditing()) {
         return;
      }

      // Remember the selection in model rows so it survives re-sorting
      int[] selectedRows = new int[SortedTableModel.tableOf(this.model).getSelectedRowCount()];
      // The array was sized from getSelectedRowCount, so scanning every row with isRowSelected
      // fills exactly that many slots.
      int rowCount = SortedTableModel.tableOf(this.model).getRowCount();
      int selectedCount = 0;

      for(int row = 0; row < rowCount; ++row) {
         if (SortedTableModel.tableOf(this.model).isRowSelected(row)) {
            selectedRows[selectedCount++] = this.model.toModelRow(row);
         }
      }

      int viewColumn = SortedTableModel.tableOf(this.model).getColumnModel().getColumnIndexAtX(event.getX());
      int modelColumn = SortedTableModel.tableOf(this.model).convertColumnIndexToModel(viewColumn);
      // Only single clicks on a real column sort; getColumnIndexAtX gives -1 past the last column,
      // and that -1 passes through the conversion. Double clicks still clear and restore the
      // selection.
      if (event.getClickCount() == 1 && modelColumn != -1) {
         // The flag flips on every sorting click whatever the column, so the first click on a new
         // column may sort it descending.
         SortedTableModel.setAscending(this.model, !SortedTableModel.ascendingOf(this.model));
         this.sortTarget.sortBy(modelColumn, SortedTableModel.ascendingOf(this.model));
      }

      SortedTableModel.tableOf(this.model).clearSelection();

      // toViewRow maps each saved model row to its row after sorting, and addRowSelectionInterval
      // adds to the selection, so the selection is rebuilt one row at a time.
      for(int i = 0; i < selectedRows.length; ++i) {
         int viewRow = this.model.toViewRow(selectedRows[i]);
         SortedTableModel.tableOf(this.model).addRowSelectionInterval(viewRow, viewRow);
      }
   }
}
