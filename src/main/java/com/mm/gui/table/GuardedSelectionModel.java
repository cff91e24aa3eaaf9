/*
 * Selection model for a SortableTable that drops selection changes while the table is disabled.
 * Clearing, adding, anchor changes and lead changes check only the table's enabled state.
 * Inserting, removing and setting intervals also go through when SortableTable.guardFlag is true.
 * Anything not overridden behaves as in DefaultListSelectionModel.
 */
package com.mm.gui.table;

import javax.swing.DefaultListSelectionModel;

class GuardedSelectionModel extends DefaultListSelectionModel {
   private final SortableTable table;

   /**
    * SortableTable builds this model through the package-private constructor below, which passes
    * the table on to this one.
    */
   private GuardedSelectionModel(SortableTable table) {
      this.table = table;
   }

   public void clearSelection() {
      if (this.table.isEnabled()) {
         super.clearSelection();
      }

   }

   public void addSelectionInterval(int index0, int index1) {
      if (this.table.isEnabled()) {
         super.addSelectionInterval(index0, index1);
      }

   }

   public void insertIndexInterval(int index, int length, boolean before) {
      // The call is skipped only when guardFlag is false and the table is disabled, e.g. a
      // disabled table with guardFlag true still shifts its selection when rows are inserted.
      if (!SortableTable.guardFlag && !this.table.isEnabled()) {
         return;
      }

      super.insertIndexInterval(index, length, before);
   }

   public void removeIndexInterval(int index0, int index1) {
      if (!SortableTable.guardFlag && !this.table.isEnabled()) {
         return;
      }

      super.removeIndexInterval(index0, index1);
   }

   public void setSelectionInterval(int index0, int index1) {
      if (!SortableTable.guardFlag && !this.table.isEnabled()) {
         return;
      }

      super.setSelectionInterval(index0, index1);
   }

   public void setAnchorSelectionIndex(int index) {
      if (this.table.isEnabled()) {
         super.setAnchorSelectionIndex(index);
      }

   }

   public void setLeadSelectionIndex(int index) {
      if (this.table.isEnabled()) {
         super.setLeadSelectionIndex(index);
      }

   }

   /**
    * The marker is never read; it only gives this constructor a different signature from the
    * private one, and callers pass null.
    */
   GuardedSelectionModel(SortableTable table, EmptyMarker marker) {
      this(table);
   }
}
