/*
 * Table model of ServerEntry rows, showing each as host, port, user and a fourth column derived
 * from the entry's enabled state and password. addItem ignores an equal entry whose fields also
 * match and replaces one whose fields differ. removeItem drops every equal entry. Neither method
 * fires a table model event. Column titles come from Resources when each model is built.
 */
package com.mm.gui.table;

import com.mm.gui.cellrenderer.CheckBoxCellRenderer;
import com.mm.gui.dialog.ServerEntry;
import com.mm.util.Resources;
import com.mm.util.StringFieldCollector;

import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

public class ItemTableModel extends AbstractTableModel {
   /**
    * Shared by all instances; the static block below centres it once when the class loads.
    */
   public static CheckBoxCellRenderer centeredRenderer = new CheckBoxCellRenderer();
   Vector rows = null;
   /**
    * Four column titles, and their count is what getColumnCount reports.
    */
   final String[] columnNames = new String[]{Resources.getText(xorDecode("")), Resources.getText(xorDecode("")), Resources.getText(xorDecode("")), Resources.getText(xorDecode(""))};

   static {
      centeredRenderer.setHorizontalAlignment(SwingConstants.CENTER);
   }

   public ItemTableModel() {
      this.rows = new Vector();
   }

   public Object rowAt(int row) {
      // An index at or past the end returns null instead of throwing, but a negative index still
      // reaches elementAt and throws.
      return row >= this.rows.size() ? null : this.rows.elementAt(row);
   }

   public void addItem(ServerEntry entry) {
      boolean guard = SortableTable.guardFlag;
      int size = this.rows.size();

      // An equal entry with the same fields is kept; an outdated one is replaced
      for(int i = 0; i < size; ++i) {
         ServerEntry existing = (ServerEntry)this.rows.elementAt(i);
         if (existing.equals(entry)) {
            if (existing.matchesFields(entry)) {
               return;
            }

            // The break is needed because after the removal the cached size and indexes no longer
            // match the vector.
            this.rows.remove(existing);
            break;
         }
      }

      // New and replacing entries are both appended, so a replaced entry moves to the last row.
      this.rows.add(entry);
      if (StringFieldCollector.instanceCount != 0) {
         SortableTable.guardFlag = !guard;
      }
   }

   public void removeItem(ServerEntry entry) {
      // The loop runs from the end so removals do not skip elements that are still to be visited.
      for(int i = this.rows.size() - 1; i >= 0; --i) {
         ServerEntry existing = (ServerEntry)this.rows.elementAt(i);
         if (existing.equals(entry)) {
            this.rows.remove(existing);
         }
      }
   }

   public Object getValueAt(int row, int column) {
      ServerEntry entry = (ServerEntry)this.rows.elementAt(row);
      switch(column) {
      case 0:
         return entry.getHost();
      case 1:
         // The port is turned into text by string concatenation, e.g. a port of 21 is shown as
         // "21".
         return "" + entry.getPort();
      case 2:
         return entry.getUser();
      case 3:
         // A disabled entry shows a Resources text whatever its password is. An enabled entry with
         // a non-empty password shows a fixed string, and any other entry shows an empty cell.
         if (!entry.isEnabled()) {
            return Resources.getText(xorDecode(""));
         }

         if (entry.getPassword().length() > 0) {
            return xorDecode("");
         }

         return "";
      default:
         // A column past the fourth gives an empty string rather than an error.
         return "";
      }
   }

   public int getColumnCount() {
      return this.columnNames.length;
   }

   public int getRowCount() {
      return this.rows.size();
   }

   public String getColumnName(int column) {
      // An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
      return this.columnNames[column];
   }

   /**
    * Each character is XORed with the key character at the same index modulo the key length.
    */
   private static String xorDecode(String str) {
      char[] chars;
      int length = (chars = str.toCharArray()).length;

      for(int i = 0; i < length; ++i) {
         chars[i] = (char)(chars[i] ^ "N\b+\u007fO".toCharArray()[i % "N\b+\u007fO".toCharArray().length]);
      }

      return new String(chars);
   }
}
