/*
 * Provides a Swing table model whose rows are Message objects and whose columns are internal
 * property-name strings chosen by a mode. setMode picks one of three fixed column lists, and
 * reloadColumns narrows that list with a saved index selection read from Settings;
 * saveColumnSelection writes the selection back in the same index format. getValueAt resolves each
 * cell in a fixed order: special column names, then values computed when the frame's control has
 * FLAG_HALT set, then the row's own entries, and last SqlToken.lookup. In MODE_ONE, a pendingLoads
 * map keyed by a message's hex digest holds EntryList objects whose range vectors feed the
 * progress columns, and the methods that write to it synchronize on the map.
 */
package com.mm.model;

import com.app.gui.Launcher;
import com.mm.gui.cellrenderer.ByteSizeRenderer;
import com.mm.gui.cellrenderer.DoubleSizeRenderer;
import com.mm.gui.cellrenderer.DurationCellRenderer;
import com.mm.gui.cellrenderer.IconTextRenderer;
import com.mm.gui.cellrenderer.IntPercentRenderer;
import com.mm.gui.cellrenderer.IpAddressRenderer;
import com.mm.gui.cellrenderer.PercentRenderer;
import com.mm.gui.cellrenderer.VectorCellRenderer;
import com.mm.log.HostUtil;
import com.mm.log.Log;
import com.mm.log.Settings;
import com.mm.util.Resources;

import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

/**
 * The columns vector holds internal names, and its positions are the columnIndex values JTable
 * passes in. getColumnName maps each name through columnLabels for display.
 */
public class RecordTableModel extends AbstractTableModel {

    /**
     * These renderers are static, so every model instance shares the same renderer objects and the
     * alignment and icons set in the static block.
     */
    public static ByteSizeRenderer trailingRenderer = new ByteSizeRenderer();
    public static IpAddressRenderer leadingRenderer = new IpAddressRenderer();
    public static DoubleSizeRenderer trailingNumberRenderer = new DoubleSizeRenderer();
    public static DurationCellRenderer leadingTextRenderer = new DurationCellRenderer();
    public static DurationCellRenderer leadingFlagRenderer = new DurationCellRenderer();
    public static IconTextRenderer centerRenderer = new IconTextRenderer();
    public static IntPercentRenderer trailingBadgeRenderer = new IntPercentRenderer();
    public static PercentRenderer trailingStatusRenderer = new PercentRenderer();
    public static VectorCellRenderer iconRenderer = new VectorCellRenderer();
    /**
     * Holds Message objects. setRows replaces this vector with a clone, while mergeRow,
     * removeRowByKey and clearRows change it in place.
     */
    private Vector rows = null;
    /**
     * Internal column names in display order, filled by loadColumnSelection or rebuildColumns.
     */
    private Vector columns = null;
    /**
     * Defaults to 0, so a model that never had setMode called is in MODE_NONE. In that mode only
     * rebuildColumns fills the columns, from the rows' entry names.
     */
    private int mode;
    
    /**
     * MODE_THREE equals MODE_ONE | MODE_TWO numerically, but every switch and comparison here
     * treats the values as distinct cases, not as bit flags.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 0x01;
    public static final int MODE_TWO = 0x02;
    public static final int MODE_THREE = 0x03;
    
    /**
     * Each mode has a fixed column list, assigned once in the static block. Saved selections store
     * positions in these arrays, so reordering an array changes what an existing saved selection
     * means.
     */
    public static final String[] modeOneColumns;
    
    public static final String[] modeTwoColumns;
    
    public static final String[] modeThreeColumns;
    
    /**
     * Maps internal column names to localized labels. getColumnName and translateColumnName fall
     * back to the raw name when a key is missing, and findLabelKey does the reverse lookup.
     */
    public static HashMap columnLabels = null;
    
    /**
     * Created lazily by reloadColumns in MODE_ONE only, so queueLoad and setLoadPending do nothing
     * until that has run. Keys are hex digests produced by Message.toHex(getDigest()), and writers
     * synchronize on this map.
     */
    public HashMap pendingLoads;
    /**
     * applyRecordEdit compares stats.getStatus() with VALUE_2 and VALUE_8 and uses VALUE_13 as an
     * index. Otherwise it maps status n to attributeNames[n - 1], so statuses 1 to 14 match these
     * constants.
     */
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;
    public static final int VALUE_9 = 9;
    public static final int VALUE_10 = 10;
    public static final int VALUE_11 = 11;
    public static final int VALUE_12 = 12;
    public static final int VALUE_13 = 13;
    public static final int VALUE_14 = 14;
    /**
     * Fourteen localized status texts. isCompleted treats index 10 as complete, and isActive
     * counts any status except indexes 7, 8 and 10 as active.
     */
    private String[] attributeNames = { 
        Resources.getText(decodeString("")), Resources.getText(decodeString("")),
        Resources.getText(decodeString("")), Resources.getText(decodeString("")),
        Resources.getText(decodeString("")), Resources.getText(decodeString("")), Resources.getText(decodeString("")),
        Resources.getText(decodeString("")), Resources.getText(decodeString("")), Resources.getText(decodeString("")),
        Resources.getText(decodeString("")), Resources.getText(decodeString("")), Resources.getText(decodeString("")),
        Resources.getText(decodeString("")) };


    /**
     * Cached by getColumnClass on first use through loadClassByName, and reused on later calls
     * instead of calling Class.forName again.
     */
    static Class textClass;
    static Class numberClass;
    static Class valueClass;
    
    static {
        trailingRenderer.setHorizontalAlignment(SwingConstants.TRAILING);
        leadingRenderer.setHorizontalAlignment(SwingConstants.LEADING);
        trailingNumberRenderer.setHorizontalAlignment(SwingConstants.TRAILING);
        leadingTextRenderer.setHorizontalAlignment(SwingConstants.LEADING);
        leadingFlagRenderer.setHorizontalAlignment(SwingConstants.LEADING);
        // Only leadingFlagRenderer shows units; in every other respect it is configured like
        // leadingTextRenderer.
        leadingFlagRenderer.setShowUnits(true);
        trailingBadgeRenderer.setHorizontalAlignment(SwingConstants.TRAILING);
        trailingStatusRenderer.setHorizontalAlignment(SwingConstants.TRAILING);
        // The three icons go to setIcons in this order, so the position of each load decides which
        // icon the renderer pairs with which value.
        ImageIcon failure = Resources.loadIcon(decodeString(""));
        ImageIcon pending = Resources.loadIcon(decodeString(""));
        ImageIcon success = Resources.loadIcon(decodeString(""));
        centerRenderer.setIcons(failure,pending,success);
        centerRenderer.setValues("","","");
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        columnLabels = null;
        // Keys mix SqlToken keywords with literal names. If two puts below used the same key, the
        // later label would replace the earlier one.
        columnLabels = new HashMap(40);
        columnLabels.put(SqlToken.tokens[1].keyword,Resources.getText(decodeString("")));
        columnLabels.put(SqlToken.tokens[2].keyword,Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(SqlToken.tokens[19].keyword,Resources.getText(decodeString("")));
        columnLabels.put(SqlToken.tokens[3].keyword,Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(SqlToken.tokens[16].keyword,Resources.getText(decodeString("")));
        columnLabels.put(SqlToken.tokens[15].keyword,Resources.getText(decodeString("")));
        columnLabels.put(SqlToken.tokens[11].keyword,Resources.getText(decodeString("")));
        columnLabels.put(SqlToken.tokens[12].keyword,Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(SqlToken.tokens[14].keyword,Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(SqlToken.tokens[4].keyword,Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(SqlToken.tokens[9].keyword,Resources.getText(decodeString("")));
        columnLabels.put(SqlToken.tokens[10].keyword,Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        columnLabels.put(decodeString(""),Resources.getText(decodeString("")));
        // Fifteen entries, so saved indexes 0 to 14 are valid in MODE_ONE. By the same count,
        // modeTwoColumns takes 0 to 3 and modeThreeColumns takes 0 to 8.
        modeOneColumns = new String[] {
            SqlToken.tokens[1].keyword,decodeString(""),SqlToken.tokens[2].keyword,decodeString(""),
            decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
            decodeString(""),decodeString(""),SqlToken.tokens[19].keyword,SqlToken.tokens[3].keyword,
            decodeString(""),decodeString("")
        };
        modeTwoColumns = new String[] {
            decodeString(""),decodeString(""),SqlToken.tokens[1].keyword,decodeString("")
        };
        modeThreeColumns = new String[] {
            SqlToken.tokens[1].keyword,SqlToken.tokens[16].keyword,SqlToken.tokens[15].keyword,SqlToken.tokens[11].keyword,
            SqlToken.tokens[12].keyword,decodeString(""),
            decodeString(""),SqlToken.tokens[14].keyword,decodeString("")
        };
    }

    /**
     * Leaves mode at MODE_NONE with no columns. Call setMode or rebuildColumns before the table
     * needs columns.
     */
    public RecordTableModel() {
        rows = new Vector();
        columns = new Vector();
    }

    /**
     * this.rows must be non-null before setRows runs, because setRows reads this.rows.size(). A
     * null argument leaves the empty vector in place.
     */
    public RecordTableModel(Vector rows) {
        this.rows = new Vector();
        columns = new Vector();
        setRows(rows);
    }

    /**
     * Always reloads columns, even when the mode has not changed. For MODE_NONE the columns are
     * only cleared and no structure event is fired.
     */
    public void setMode(int mode) {
        this.mode = mode;
        reloadColumns();
    }

    /**
     * Returns the names in token order and keeps duplicates. Any token that is not an integer or
     * is out of range makes the whole result null, and loadColumnSelection then shows every
     * column. For example, with four available names, tokens 1 and 3 give [available[1],
     * available[3]], while a token 4 gives null.
     */
    public Vector parseColumnIndexes(String selection,
            String[] available) {
        StringTokenizer tokenize = new StringTokenizer(
                selection, "");
        Vector results = new Vector();
        while (tokenize.hasMoreTokens()) {
            String nextToken = tokenize.nextToken();
            try {
                int index = Integer.parseInt(nextToken);
                if (index < 0 || index >= available.length) {
                    return null;
                }
                results.add(available[index]);
            } catch (NumberFormatException nfe) {
                return null;
            }
        }
        return results;
    }

    /**
     * Does the inverse of parseColumnIndexes: each item becomes its first position in names. If
     * any item is not found, it returns an empty string, which loadColumnSelection reads as "no
     * selection" and answers by showing every column.
     */
    public String formatColumnIndexes(Vector items, String[] names) {
        StringBuffer result = new StringBuffer();
        for (int index = 0; index < items.size(); index++) {
            String property = (String) items.elementAt(index);
            boolean found = false;
            for (int current = 0; current < names.length; current++) {
                if (names[current].equals(property)) {
                    result.append(current);
                    result.append("");
                    found = true;
                    break;
                }
            }
            if (!found) {
                return "";
            }
        }
        return new String(result);
    }

    /**
     * Each mode writes its own settings key. In MODE_NONE nothing is saved, although the string is
     * still built.
     */
    public void saveColumnSelection(Vector items,String[] names) {
        String encoded = formatColumnIndexes(items,names);
        switch (mode) {
            case MODE_ONE:
                Settings.setProperty(decodeString(""),
                        encoded);
                break;
            case MODE_TWO:
                Settings.setProperty(decodeString(""),
                        encoded);
                break;
            case MODE_THREE:
                Settings.setProperty(decodeString(""),
                        encoded);
                break;
        }
    }

    /**
     * Columns are cleared first so that loadColumnSelection appends to an empty vector. Each
     * handled mode then fires a structure change so JTable reads the new column count and names.
     */
    public void reloadColumns() {
        columns.clear();
        switch (mode) {
            case MODE_ONE:
                if (pendingLoads == null) {
                    pendingLoads = new HashMap();
                }
                loadColumnSelection(decodeString(""),
                        modeOneColumns);
                fireTableStructureChanged();
                break;
            case MODE_TWO:
                loadColumnSelection(decodeString(""),
                        modeTwoColumns);
                fireTableStructureChanged();
                break;
            case MODE_THREE:
                loadColumnSelection(decodeString(""),
                        modeThreeColumns);
                fireTableStructureChanged();
                break;
        }
    }

    /**
     * Returns labels for the whole mode list, not only the shown columns, in the same index order
     * that parseColumnIndexes and formatColumnIndexes use. A position chosen from this array can
     * therefore be saved directly. Any other mode gives an empty array.
     */
    public String[] getTranslatedColumnNames() {
        String[] translated = null;
        switch (mode) {
            case MODE_ONE:
                translated = new String[modeOneColumns.length];
                for (int counter = 0; counter < modeOneColumns.length; counter++) {
                    translated[counter] = translateColumnName(
                            modeOneColumns[counter]);
                }
                break;
            case MODE_TWO:
                translated = new String[modeTwoColumns.length];
                for (int counter = 0; counter < modeTwoColumns.length; counter++) {
                    translated[counter] = translateColumnName(
                            modeTwoColumns[counter]);
                }
                break;
            case MODE_THREE:
                translated = new String[modeThreeColumns.length];
                for (int counter = 0; counter < modeThreeColumns.length; counter++) {
                    translated[counter] = translateColumnName(
                            modeThreeColumns[counter]);
                }
                break;
            default:
                translated = new String[0];
                break;
        }
        return translated;
    }

    /**
     * Settings.getProperty is called with an empty default, so a missing property takes the same
     * path as a stored empty one and shows all available columns in order.
     */
    private void loadColumnSelection(String propertyName, String[] available) {
        String selection = Settings.getProperty(propertyName, "");
        if (selection.length() == 0) {
            for (int i = 0; i < available.length; i++) {
                String item = available[i];
                columns.add(item);
            }
            return;
        }
        // A selection that does not parse is treated like no selection rather than leaving the
        // table without columns.
        Vector tokens = parseColumnIndexes(selection,available);
        if (tokens == null) {
            for (int i = 0; i < available.length; i++) {
                String item = available[i];
                columns.add(item);
            }
        } else {
            for (int i = 0; i < tokens.size(); i++) {
                String item = (String) tokens.elementAt(i);
                columns.add(item);
            }
        }
    }

    /**
     * Resolves the class in this order: the runtime class of a SqlToken.lookup value, then the
     * special name, then the first 24 SqlToken keywords by valueKind, and last the numberClass
     * default. The loop reads tokens[0] to tokens[23], so that array must hold at least 24
     * entries.
     */
    public Class getColumnClass(int columnIndex) {
        String columnName = (String) columns.elementAt(columnIndex);
        if (SqlToken.lookup.get(columnName) != null) {
            return SqlToken.lookup.get(columnName).getClass();
        }
        if (columnName.equals(decodeString(""))) {
            return textClass==null?(textClass=loadClassByName(decodeString(""))):textClass;
        }
        for (int counter = 0; counter < 24; counter++) {
            if (columnName.equals(SqlToken.tokens[counter].keyword)) {
                // Keywords whose valueKind is Condition.KIND_STRING get numberClass, and all other
                // matched keywords get valueClass.
                if (SqlToken.tokens[counter].valueKind == Condition.KIND_STRING) {
                    return numberClass==null?(numberClass=loadClassByName(decodeString(""))):numberClass;
                } else {
                    return valueClass==null?(valueClass=loadClassByName(decodeString(""))):valueClass;
                }
            }
        }
        return numberClass==null?(numberClass=loadClassByName(decodeString(""))):numberClass;
    }

    /**
     * Indexes columns directly, so an index outside 0 to getColumnCount() - 1 throws from
     * Vector.elementAt.
     */
    public String getColumnName(int columnIndex) {
        String translated = (String) columnLabels.get(
                columns.elementAt(columnIndex));
        if (translated == null) {
            return (String) columns.elementAt(columnIndex);
        }
        return translated;
    }

    /**
     * Uses the same label-or-raw-name fallback as getColumnName, but for any name, including ones
     * not currently shown.
     */
    public String translateColumnName(String propertyName) {
        String translated = (String) columnLabels.get(propertyName);
        if (translated == null) {
            return propertyName;
        }
        return translated;
    }

    /**
     * Returns SqlToken.INTEGER_MAX when size is -1 (unknown), when consumed has not passed size,
     * or when chunkSize is 0; the last check also prevents division by zero. Otherwise it returns
     * the number of whole chunks past size. For example, consumed 1000, size 400 and chunkSize 200
     * give (1000 - 400) / 200 = 3.
     */
    public int computeProgress(int consumed, int size, int chunkSize) {
        // The int chunkSize is widened to float for the comparison, so the test is true exactly
        // when chunkSize is 0.
        if (size == -1 || consumed < size || chunkSize==0.0f) {
            return SqlToken.INTEGER_MAX;
        } else {
            return (consumed - size) / chunkSize;
        }
    }

    /**
     * Returns -1 when getLoadedRows finds no ranges for the message's hex digest, such as outside
     * MODE_ONE. Otherwise it returns the summed length of the ranges counted by totalRangeLength.
     */
    public int computeRowProgress(Message message) {
        Vector blocks = getLoadedRows(
                Message.toHex(message.getDigest()));
        return totalRangeLength(blocks);
    }

    /**
     * A null vector gives -1 and an empty vector gives 0. Only ranges whose state is
     * Range.LIMIT_HIGH add end minus start. For example, [0,100) in LIMIT_HIGH and [100,250) in
     * another state give 100. A non-Range element stops the loop and returns the sum so far.
     */
    public static int totalRangeLength(Vector ranges) {
        Range range = null;
        int sum = -1;
        if (ranges != null) {
            sum = 0;
            for (int counter = 0; counter < ranges.size(); counter++) {
                try {
                    range = (Range) ranges.elementAt(counter);
                } catch (ClassCastException cce) {
                    return sum;
                }
                if (range.getState() == Range.LIMIT_HIGH) {
                    sum += (range.getEnd() - range.getStart());
                }
            }
        }
        return sum;
    }

    /**
     * Each check below returns as soon as it matches, so a name that matches an earlier check
     * never reaches the row's own entries.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        Message message = (Message) rows.elementAt(rowIndex);
        String columnName = (String) columns.elementAt(columnIndex);
        boolean condition1 = SqlToken.tokens[16].keyword.equalsIgnoreCase(columnName);
        boolean condition2;
        if(condition1) {
        	// The tokens[16] column shows the message timestamp passed through
        	// HostUtil.formatIpv4. The literal-name column below returns the same timestamp as a
        	// raw Long.
        	return HostUtil.formatIpv4(message.getTimestamp());
        }
        condition2 = SqlToken.tokens[15].keyword.equalsIgnoreCase(columnName);
        if(condition2) {
        	return new Integer(message.getSequence());
        }
        condition1 = decodeString("").equalsIgnoreCase(
                columnName);
        if(condition1) {
        	return new Long(message.getTimestamp());
        }
        condition1 = decodeString("").equalsIgnoreCase(
                columnName);
        if(condition1) {
            // Only MODE_ONE is handled. In other modes this column falls through to the later
            // lookups.
            switch (mode) {
                case MODE_ONE:
                    Vector blocks = getLoadedRows(
                            Message.toHex(message.getDigest()));
                    if (blocks != null) {
                        // The returned vector starts with a Range whose end is the message's id-2
                        // value, followed by the loaded ranges. Cloning first keeps that extra
                        // element out of the vector stored in pendingLoads.
                        Range range = new Range();
                        range.setEnd(message.getIntById(2));
                        Vector clone = (Vector) blocks.clone();
                        clone.insertElementAt(range,0);
                        return clone;
                    } else {
                        // A MODE_ONE row with no loaded ranges gets an empty vector rather than
                        // null.
                        return new Vector();
                    }
            }
        }
        // Launcher.getFrame() must not be null here. A null control just skips the computed
        // columns.
        Control c = Launcher.getFrame().getControl();
        if (c != null) {
            int type = c.getFlags();
            // with flag 8 set these columns are computed here rather than stored
            if ((type & Control.FLAG_HALT) != 0) {
                condition1 = decodeString("").equalsIgnoreCase(columnName);
                if(condition1) {
                    switch (mode) {
                        case MODE_ONE:
                            // The arguments go to computeProgress in the order consumed, row
                            // progress, then the message's named size, so the sum from
                            // computeRowProgress fills computeProgress's size parameter.
                            int size = message.getInt(decodeString(""));
                            int consumed = message.getIntById(2);
                            int start = computeRowProgress(message);
                            return new Integer(computeProgress(consumed,start,size));
                    }
                }
                condition1 = decodeString("").equalsIgnoreCase(columnName);
                if(condition1) {
                    switch (mode) {
                        case MODE_ONE:
                            int progress = computeRowProgress(message);
                            // Besides returning the value, this writes the computed progress back
                            // into the message as a type-3 entry. A value of -1 is not stored, and
                            // the cell shows SqlToken.INTEGER_ZERO instead.
                            if (progress != -1) {
                                message.setOrAddWithType(
                                        decodeString(""),
                                        new Integer(progress),3);
                            }
                            return progress==-1?SqlToken.INTEGER_ZERO:new Integer(progress);
                    }
                }
                condition1 = decodeString("").equalsIgnoreCase(columnName);
                if(condition1) {
                    switch (mode) {
                        case MODE_ONE:
                            int fileSize = message.getIntById(2);
                            int realProgress = computeRowProgress(message);
                            // With no loaded ranges the cell shows SqlToken.FLOAT_MINUS_ONE.
                            // Otherwise it shows progress divided by the id-2 size; for example,
                            // 250 of 1000 gives 0.25. Float division by a zero size gives Infinity
                            // or NaN, not an exception.
                            return realProgress==-1?SqlToken.FLOAT_MINUS_ONE:
                                    new Float((float) realProgress / fileSize);
                    }
                }
            } 
        }
        // Entry display names are compared without regard to case, and the first match wins.
        int size = message.getEntries().size();
        for (int index = 0; index < size; index++) {
            Property entry = (Property) message.getEntries().elementAt(index);
            String name = entry.getDisplayName();
            if(name.equalsIgnoreCase(columnName)) {
                return entry.getValue();
            }
        }
        // Last resort is a lookup in SqlToken.lookup. A name found nowhere is logged through
        // Log.debugPrint and shown as an empty string.
        Object attribute = SqlToken.lookup.get(columnName);
        if (attribute == null) {
            Log.debugPrint(decodeString("") + columnName + "\n");
            attribute = "";
        }
        return attribute;
    }

    public int getColumnCount() {
        return columns.size();
    }

    public int getRowCount() {
        // rows is non-null after either constructor, so this guard only matters if a subclass or
        // reflection clears it.
        if (rows != null) {
            return rows.size();
        }
        return 0;
    }

    public Vector getRows() {
        return rows;
    }

    /**
     * Fires a delete for the old rows and then an insert for the new ones, keeping JTable's row
     * count consistent with each event. The model keeps a shallow clone, so later adds or removals
     * on the caller's vector do not show, but the Message objects are shared.
     */
    public void setRows(Vector rows) {
        if (rows == null) {
            return;
        }
        int count = this.rows.size();
        // rows is emptied before the delete event so that any listener calling getRowCount during
        // that event already sees 0.
        this.rows = new Vector();
        if (count > 0) fireTableRowsDeleted(0, count - 1);
        this.rows = (Vector) rows.clone();
        if (rows.size() > 0) fireTableRowsInserted(0, rows.size() - 1);
    }

    /**
     * Both arrays must be non-null. Arrays of different lengths are unequal without any byte being
     * compared.
     */
    public static boolean bytesEqual(byte[] one, byte[] two) {
        if (one.length != two.length) {
            return false;
        }
        for (int counter = 0; counter < one.length; counter++) {
            if (one[counter] != two[counter]) {
                return false;
            }
        }
        return true;
    }

    /**
     * When a row with the same digest exists, its id-21 value becomes the sum of both messages'
     * values and that row moves to index 0; the incoming message object itself is not stored.
     * Otherwise the new message is inserted at index 0.
     */
    public void mergeRow(Message message) {
        for (int counter = 0; counter < rows.size(); counter++) {
            Message current = (Message) rows.elementAt(counter);
            if (bytesEqual(current.getDigest(),
                    message.getDigest())) {
                current.setIntById(21,message.getIntById(21) + current.getIntById(21));
                rows.removeElementAt(counter);
                // An event follows each structural change so listeners never see a row count that
                // disagrees with the vector.
                fireTableRowsDeleted(counter, counter);
                rows.insertElementAt(current, 0);
                fireTableRowsInserted(0, 0);
                return;
            }
        }
        rows.insertElementAt(message, 0);
        fireTableRowsInserted(0, 0);
    }

    /**
     * The count is read before clear() so the delete event covers every old row. In MODE_ONE the
     * pending load entries are dropped as well.
     */
    public void clearRows() {
        int count = rows.size();
        rows.clear();
        if (count > 0) fireTableRowsDeleted(0, count - 1);
        if (mode == MODE_ONE && pendingLoads != null) {
            pendingLoads.clear();
        }
    }

    /**
     * Only MODE_NONE rebuilds the columns, as the union of entry display names in first-seen order
     * across all rows. Other modes keep their columns but still fire a structure change.
     */
    public void rebuildColumns() {
        if (mode == MODE_NONE) {
            columns.clear();
            int count = rows.size();
            for(int counter=0; counter < count; counter ++) {
                Message current = (Message) rows.elementAt(counter);
                int size = current.getEntries().size();
                for(int index = 0; index <size; index ++) {
                    String name = ((Property)current.getEntries().elementAt(index)).getDisplayName();
                    if(!columns.contains(name)) {
                        columns.add(name);
                    }
                }
            }
        }
        fireTableStructureChanged();
    }

    /**
     * A null status gives false. Any status other than attributeNames[7], [8] and [10] gives true.
     */
    public boolean isActive(Message message) {
        String status = (String) message.getValue(decodeString(""));
        if (status!=null && !status.equals(attributeNames[7]) && !status.equals(attributeNames[8])
                && !status.equals(attributeNames[10])) {
            return true;
        }
        return false;
    }

    /**
     * Compares the message's status entry with attributeNames[10] by exact string equality.
     */
    public boolean isCompleted(Message message) {
        String status = (String) message.getValue(decodeString(""));
        return status != null && status.equals(attributeNames[10]);
    }

    /**
     * Returns the removed row's index, or -2 when the mode is not MODE_ONE or no row matches. Each
     * row's digest is compared over the first digest.length bytes of the key.
     */
    public int removeRowByKey(byte[] digest) {
        if (mode != MODE_ONE) {
            return -2;
        }
        Vector items = getRows();
        int counter = 0;
        int count = items.size();
        for (;;) {
            Message message;
            if (counter < count) {
                message = (Message) items.elementAt(counter);
                byte[] rowDigest = message.getDigest();
                int byteIndex = 0;
                int bytesLength = digest.length;
                boolean matches = true;
                for (;;) {
                    if (byteIndex < bytesLength) {
                        if (!(rowDigest[byteIndex] == digest[byteIndex])) {
                            matches = false;
                            break;
                        }
                        byteIndex++;
                    } else {
                        break;
                    }
                }
                if (matches) {
                    items.remove(message);
                    return counter;
                } else {
                    counter++;
                }
            } else {
                return -2;
            }
        }
    }

    /**
     * Acts only in MODE_ONE and for a row index inside the rows vector. stats.record gets the
     * row's hex digest before any field is written. Status n stores attributeNames[n - 1] when n
     * is 1 to 14. If status is 2 and scale is above 0, that text is then replaced by
     * attributeNames[13].
     */
    public void applyRecordEdit(TransferStats stats) {
        if (mode != MODE_ONE) {
            return;
        }
        if (stats.getRowIndex() < 0 || stats.getRowIndex() >= rows.size()) {
            return;
        }
        Message message = (Message) rows.elementAt(stats.getRowIndex());
        if (message == null) {
            return;
        }
        stats.record(Message.toHex(message.getDigest()));
        if (stats.getStatus() - 1 >= 0 && stats.getStatus() - 1 < attributeNames.length) {
            message.setOrAddWithType(decodeString(""),
                    attributeNames[stats.getStatus() - 1],2);
        }
        message.setOrAddWithType(decodeString(""),
                new Integer(stats.getScale()),3);
        if (stats.getScale() > 0) {
            if (stats.getStatus() == VALUE_2) {
                message.setOrAddWithType(decodeString(""),
                        attributeNames[VALUE_13],2);
            }
        }
        // Status VALUE_8 stores 0 here instead of stats.getMaxCount().
        message.setOrAddWithType(decodeString(""),
                new Integer(stats.getStatus() == VALUE_8 ? 0 : stats.getMaxCount()),3);
        message.setOrAddWithType(decodeString(""),
                new Integer(stats.getLevel()),3);
        // The offset, ratio and cost entries are written only while FLAG_HALT is clear. With the
        // flag set, getValueAt computes those columns from pendingLoads instead.
        Control c = Launcher.getFrame().getControl();
        if (c != null) {
            int type = Launcher.getFrame().getControl().getFlags();
            if ((type & Control.FLAG_HALT) == 0) {
                int sizeStart = stats.getOffset();
                int totalSize = message.getIntById(2);
                message.setOrAddWithType(decodeString(""),
                        new Integer(sizeStart),3);
                // Float division, so a zero total size stores Infinity or NaN; for example, offset
                // 300 of 1200 stores 0.25.
                message.setOrAddWithType(decodeString(""),
                        new Float((float) sizeStart/totalSize),4);
                message.setOrAddWithType(decodeString(""),
                        new Integer(stats.getCost()),3);
            }
        }
        message.setOrAddWithType(decodeString(""),
                new Integer(stats.getFirstElapsed()),3);
        message.setOrAddWithType(decodeString(""),
                new Integer(stats.getSecondElapsed()),3);
    }

    /**
     * Acts only in MODE_ONE and for a row index inside the rows vector; it stores the operation at
     * id 19. No table event is fired.
     */
    public void setRowSlot(int rowIndex, int operation) {
        if (mode != MODE_ONE) {
            return;
        }
        if (rowIndex < 0 || rowIndex >= rows.size()) {
            return;
        }
        Message message = (Message) rows.elementAt(rowIndex);
        if (message == null) {
            return;
        }
        message.setById(19,new Integer(operation));
    }

    /**
     * Acts only in MODE_TWO and for a row index inside the rows vector, then stores the text as a
     * type-2 entry.
     */
    public void setRowText(int rowIndex, String text) {
        if (mode != MODE_TWO) {
            return;
        }
        if (rowIndex < 0 || rowIndex >= rows.size()) {
            return;
        }
        Message message = (Message) rows.elementAt(rowIndex);
        if (message == null) {
            return;
        }
        message.setOrAddWithType(decodeString(""),text,2);
    }

    /**
     * Acts only in MODE_TWO. The row comes from ratio.getIndex(), and ratio.scaledValue() is
     * stored as a type-3 entry.
     */
    public void applyCountChange(Ratio ratio) {
        if (mode != MODE_TWO) {
            return;
        }
        if (ratio.getIndex() < 0 || ratio.getIndex() >= rows.size()) {
            return;
        }
        Message message = (Message) rows.elementAt(ratio.getIndex());
        if (message == null) {
            return;
        }
        message.setOrAddWithType(decodeString(""),
                new Integer(ratio.scaledValue()),3);
    }

    /**
     * Acts only in MODE_THREE and for a row index inside the rows vector; it stores the value at
     * id 14.
     */
    public void setRowTally(int rowIndex, int value) {
        if (mode != MODE_THREE) {
            return;
        }
        if (rowIndex < 0 || rowIndex >= rows.size()) {
            return;
        }
        Message message = (Message) rows.elementAt(rowIndex);
        if (message == null) {
            return;
        }
        message.setById(14,new Integer(value));
    }

    /**
     * Reverse lookup from a label to its internal name, returning the value unchanged when no
     * label matches. HashMap iteration order is unspecified, so if two keys share a label, either
     * key may come back.
     */
    public static String findLabelKey(String value) {
        Iterator it = columnLabels.keySet().iterator();
        String item;
        for (;;) {
            if (!it.hasNext()) {
                return value;
            }
            item = (String) it.next();
            if (((String) columnLabels.get(item)).equals(value)) {
                return item;
            }
        }
    }

    /**
     * Locks this model and then the map, so a concurrent queueLoad or setLoadPending, which lock
     * only the map, waits for the clear to finish.
     */
    public synchronized void clearPendingLoads() {
        if (mode != MODE_ONE || pendingLoads == null) {
            return;
        }
        synchronized (pendingLoads) {
            pendingLoads.clear();
        }
    }

    /**
     * Creates a new entry, or replaces the ranges of an existing one, and in both cases marks the
     * entry as not pending. Outside MODE_ONE, or before pendingLoads exists, the call does
     * nothing.
     */
    public void queueLoad(String key, Vector ranges) {
        if (mode != MODE_ONE || pendingLoads == null) {
            return;
        }
        synchronized (pendingLoads) {
            EntryList list = (EntryList) pendingLoads.get(key);
            if(list==null) {
                list = new EntryList(this, ranges, false);
                pendingLoads.put(key, list);
            } else {
                list.setItems(ranges);
                list.setPending(false);
            }
        }
    }

    /**
     * Gives true outside MODE_ONE or when no map exists yet, and false for a key the map does not
     * hold.
     */
    public boolean isLoadPending(String key) {
        if(mode==MODE_ONE) {
            if(pendingLoads!=null) {
                EntryList list = (EntryList) pendingLoads.get(key);
                if(list!=null) {
                    return list.isPending();
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Creates an entry through EntryList(this) when the key is missing, so marking a key pending
     * also registers it for getLoadedRows.
     */
    public void setLoadPending(String key, boolean value) {
        EntryList list;
        if(mode==MODE_ONE) {
            if(pendingLoads!=null) {
                synchronized(pendingLoads) {
                    list = (EntryList) pendingLoads.get(key);
                    if(list==null) {
                        list = new EntryList(this);
                        pendingLoads.put(key,list);
                    }
                    list.setPending(value);
                }
            }
        }
    }

    /**
     * Returns null outside MODE_ONE, when the map is missing, or for an unknown key.
     * computeRowProgress turns that null into -1 through totalRangeLength.
     */
    public Vector getLoadedRows(String key) {
        if(mode==MODE_ONE) {
            if(pendingLoads!=null) {
                EntryList list = (EntryList) pendingLoads.get(key);
                if(list!=null) {
                    return list.getItems();
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Converts the checked ClassNotFoundException into a NoClassDefFoundError, so getColumnClass
     * can load classes lazily without declaring a checked exception.
     */
    static Class loadClassByName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	/**
	 * XORs each character with one of five fixed keys chosen by its position, so the output has
	 * the same length as the input, and applying the method twice restores the original string.
	 */
	private static String decodeString(String in) {
	    char [] chars=in.toCharArray();
	    int length=chars.length;
	    int i=0;
	    while(i<length) {
	        char c=chars[i];
	        int key=0;
	        // Keys repeat every five characters; for example, positions 0 and 5 both use the first
	        // key.
	        switch(i%5) {
	            case 0:
	                key=0x1D;
	                break;
	            case 1:
	                key=0x15;
	                break;
	            case 2:
	                key=0x7D;
	                break;
	            case 3:
	                key=0x1B;
	                break;
	            default:
	                key=0x40;
	                break;
	        }
	        int decode = c^key;
	        chars[i]=(char)decode;
	        i++;
	    }
	    return new String(chars);
	}
}
