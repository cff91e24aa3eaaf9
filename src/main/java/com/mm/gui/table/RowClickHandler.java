package com.mm.gui.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RowClickHandler extends MouseAdapter {
   private final SortedTableModel otherTable;
   private final SortedTableModel table;

   RowClickHandler(SortedTableModel table, SortedTableModel otherTable) {
      this.table = table;
      this.otherTable = otherTable;
   }

   public void mouseClicked(MouseEvent event) {
      if (!SortedTableModel.tableOf(this.table).isEnabled()) {
         return;
      }

      if (SortedTableModel.tableOf(this.table).isEditing()) {
         return;
      }

      // Remember the selection in model rows so it survives re-sorting
      int[] selectedRows = new int[SortedTableModel.tableOf(this.table).getSelectedRowCount()];
      int rowCount = SortedTableModel.tableOf(this.table).getRowCount();
      int selectedCount = 0;

      for(int row = 0; row < rowCount; ++row) {
         if (SortedTableModel.tableOf(this.table).isRowSelected(row)) {
            selectedRows[selectedCount++] = this.table.toModelRow(row);
         }
      }

      int viewColumn = SortedTableModel.tableOf(this.table).getColumnModel().getColumnIndexAtX(event.getX());
      int modelColumn = SortedTableModel.tableOf(this.table).convertColumnIndexToModel(viewColumn);
      if (event.getClickCount() == 1 && modelColumn != -1) {
         SortedTableModel.setAscending(this.table, !SortedTableModel.ascendingOf(this.table));
         this.otherTable.sortBy(modelColumn, SortedTableModel.ascendingOf(this.table));
      }

      SortedTableModel.tableOf(this.table).clearSelection();

      for(int i = 0; i < selectedRows.length; ++i) {
         int viewRow = this.table.toViewRow(selectedRows[i]);
         SortedTableModel.tableOf(this.table).addRowSelectionInterval(viewRow, viewRow);
      }
   }
}
