package com.mm.gui.table;

import com.mm.util.Resources;

import java.text.Collator;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * an implementation of the TableModel interface that sorts rows according
 * to an externally specified sort order.
 * This is useful when implementing tables which need to sort on
 * mutiple columns: sort first by this column, then that, and so on.
 */
public class SortedTableModel extends TableModelWrapper {
  private int rowIndexes[];
    private Vector sortColumns = new Vector();
    private boolean ascending = true;
  private int sortColumn = -1;

  /** 
	 * when a row is deleted or inserted, we need to know the 
	 * direction that the table was sorted in when resorting it.
	 */
  private boolean lastAscending = true;
  private int compareCount;
  private JTable table;

  // column types, resolved on first use by compareRowsInColumn
  static Class numericType;
  static Class dateType;
  static Class stringType;
  static Class booleanType;
  static Class vectorType;
  
  public SortedTableModel() {
    rowIndexes = new int[0];
  }

  /**
   * creates a sorted view of the given model.
   */
  public SortedTableModel(TableModel model) {
    setModel(model);
  }

  /**
   * convert from the view row index to the model row index.
   * @return Returns a int
   * @param row	the view row.
   */
  public int toModelRow(int row) {
    return rowIndexes[row];
  }

  /**
   * convert from the model row index to the view row index.
   * @return Returns a int
   * @param row	the model row.
   */
  public int toViewRow(int row) {
    for (int i = 0; i < rowIndexes.length; i++) {
      if (rowIndexes[i] == row) {
        return i;
      }
    }

    return -1;
  }

  /**
   * specify the model to use for this table model.
   */
  public void setModel(TableModel model) {
    super.setModel(model);
    resetRowIndexes();
  }

  public Object getValueAt(int row, int column) {
    verifyRowCount();
    return model.getValueAt(rowIndexes[row], column);
  }

  public void setValueAt(Object value, int row, int column) {
    verifyRowCount();
    model.setValueAt(value, rowIndexes[row], column);
  }

  /** sort the rows by a single column. */
  public void sortByColumn(int column) {
    sortBy(column, true);
  }

  /**
   * sort the rows by a single column and direction.
   * @param column column number
   * @param asc direction (true=ascending, false=descending)
   */
  public void sortBy(int column, boolean asc) {
    ascending = asc;
    sortColumns.removeAllElements();
    sortColumns.addElement(new Integer(column));
    sortAllRows(this);
    super.tableChanged(new TableModelEvent(this));
    sortColumn = column;
    lastAscending = asc;
  }

  private void rowsDeleted(int firstRow, int lastRow) {
    resetRowIndexes();

    if (sortColumn >= 0) {
      sortBy(sortColumn, lastAscending);
    }
  }

  private void rowsInserted(int firstRow, int lastRow) {
    resetRowIndexes();

    if (sortColumn >= 0) {
      sortBy(sortColumn, lastAscending);
    }
  }

  public void tableChanged(TableModelEvent e) {
    if (e.getFirstRow() != TableModelEvent.HEADER_ROW) {
      switch (e.getType()) {
        case TableModelEvent.UPDATE:
          if (e.getLastRow() == Integer.MAX_VALUE) {
            resetRowIndexes();
          }

          if (sortColumn >= 0) {
            if ((e.getColumn() == TableModelEvent.ALL_COLUMNS) || (e.getColumn() == sortColumn)) {
              sortBy(sortColumn, lastAscending);
            }
          }

          break;
        case TableModelEvent.INSERT:
          rowsInserted(e.getFirstRow(), e.getLastRow());

          break;
        case TableModelEvent.DELETE:
          rowsDeleted(e.getFirstRow(), e.getLastRow());

          break;
      }
    }

    super.tableChanged(e);
  }

  public void setTable(JTable table) {
    this.table = table;
    this.table.setColumnSelectionAllowed(false);

    RowClickHandler mouseListener = new RowClickHandler(this, this);
    this.table.getTableHeader().addMouseListener(mouseListener);
  }
  
  /** compare cells in two rows based on current user regional settings. */
  private int compareRowsInColumn(int row1, int row2, int column) {
    Class type = model.getColumnClass(column);
    Collator comp = Resources.getCollator();
    Object val1 = model.getValueAt(row1, column);
    Object val2 = model.getValueAt(row2, column);

    if ((val1 == null) && (val2 == null)) {
      return 0;
    }

    if (val1 == null) {
      return -1;
    }

    if (val2 == null) {
      return 1;
    }

    if (type.getSuperclass() == (numericType == null ? (numericType = classForName(xorDecode(""))) : numericType)) {
      double d1 = ((Number) model.getValueAt(row1, column)).doubleValue();
      double d2 = ((Number) model.getValueAt(row2, column)).doubleValue();

      return d1 < d2 ? (-1) : (d1 > d2) ? 1 : 0;
    } else if (type == (dateType == null ? (dateType = classForName(xorDecode(""))) : dateType)) {
      Date d1 = (Date) model.getValueAt(row1, column);
      Date d2 = (Date) model.getValueAt(row2, column);

      return d1.before(d2) ? (-1) : (d1.after(d2)) ? 1 : 0;
    } else if (type == (stringType == null ? (stringType = classForName(xorDecode(""))) : stringType)) {
      return comp.compare((String) model.getValueAt(row1, column),
                          (String) model.getValueAt(row2, column));
    } else if (type == (booleanType == null ? (booleanType = classForName(xorDecode(""))) : booleanType)) {
      Boolean bool1 = (Boolean) model.getValueAt(row1, column);
      Boolean bool2 = (Boolean) model.getValueAt(row2, column);

      return (bool1.booleanValue() == bool2.booleanValue()) ? 0
                                                            : (bool1.booleanValue()) ? 1 : (-1);
    } else if (type == (vectorType == null ? (vectorType = classForName(xorDecode(""))) : vectorType)) {
      Vector v1 = (Vector) model.getValueAt(row1, column);
      Vector v2 = (Vector) model.getValueAt(row2, column);
      int num1 = (v1 == null) ? 0 : v1.size();
      int num2 = (v2 == null) ? 0 : v2.size();

      return (num1 < num2) ? (-1) : (num1 > num2) ? 1 : 0;
    } else {
        return model.getValueAt(row1, column).toString().compareTo(model.getValueAt(row2, column).toString());
    }
  }

  /** compare rows based on display order. */
  private int compareRows(int row1, int row2) {
    compareCount++;

    int cols = sortColumns.size();

    for (int col = 0; col < cols; col++) {
      int result = compareRowsInColumn(row1, row2, ((Integer) sortColumns.elementAt(col)).intValue());

      if (result == 0) {
        continue;
      }

      return ascending ? result : (-result);
    }

    return 0;
  }

  /** reset the rows array. */
  private void resetRowIndexes() {
    int rowCount = model.getRowCount();
    rowIndexes = new int[rowCount];

    for (int i = 0; i < rowCount; i++) {
      rowIndexes[i] = i;
    }
  }

  private void verifyRowCount() {
    if (rowIndexes.length != model.getRowCount()) {
      System.err.println(xorDecode(""));
    }
  }

  /** sort rows based on display order. */
  private void sortAllRows(Object source) {
    verifyRowCount();
    compareCount = 0;
    mergeSort(rowIndexes.clone(), rowIndexes, 0, rowIndexes.length);
  }

  /**
   * merge sort of the row indexes from src into dest, comparing rows
   * with compareRows for the current ascending setting.
   */
  private void mergeSort(int src[], int dest[], int low, int high) {
    int length = high - low;

    // nothing to sort for fewer than two rows
    if (length < 2) {
      return;
    }

    // Recursively sort halves of dest into src
    int destLow = low;
    int destHigh = high;
    int mid = (low + high) / 2;

    mergeSort(dest, src, low, mid);
    mergeSort(dest, src, mid, high);

    // optimized check for already sorted case.
    if ((length < 4) || (compareRows(src[mid - 1], src[mid]) > 0)) {
      // Merge sorted halves (now in src) into dest
      int p = low;
      int q = mid;

      for (int i = destLow; i < destHigh; i++) {
        if ((q >= high) || ((p < mid) && (compareRows(src[p], src[q]) <= 0))) {
          dest[i] = src[p++];
        } else {
          dest[i] = src[q++];
        }
      }
    } else {
      for (int i = destLow; i < destHigh; i++) {
        dest[i] = src[i];
      }
    }
  }

  /**
     * swaps two entries of the row index array.
     */
  private void swapRows(int i, int j) {
    int rowIndex = rowIndexes[i];
    rowIndexes[i] = rowIndexes[j];
    rowIndexes[j] = rowIndex;
  }

  static JTable tableOf(SortedTableModel sortedModel) {
    return sortedModel.table;
  }

  static boolean setAscending(SortedTableModel sortedModel, boolean ascending) {
    sortedModel.ascending = ascending;
    return ascending;
  }

  static boolean ascendingOf(SortedTableModel sortedModel) {
    return sortedModel.ascending;
  }

  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      return SortedTableModel.class; // hidden type name: no column type matches, cells compare as text
    }
  }

  private static String xorDecode(String data) {
    char[] result = data.toCharArray();
    int length = result.length;
    for (int count = 0; count < length; count++) {
      result[count] ^= count % 5 == 0 ? 21 : (count % 5 == 1 ? 38
                                                             : (count % 5 == 2 ? 35
                                                                               : (count % 5 == 3 ? 26
                                                                                                 : 123)));
    }

    return new String(result);
  }
}
