/*
 * Shows the saved server entries in a single-selection table, with add, remove, connect and close
 * buttons, and stores the entries as numbered properties in Settings. The constructor builds the
 * table and the buttons first and then calls loadEntries, so the loaded rows fill the shared
 * tableModel that the table already shows. A SelectionRefresher watches selection changes, and a
 * double-click reuses the connect action. The package-private static accessors at the end let the
 * action objects that receive this dialog read the table and model, and set confirmed and
 * selectedEntry, which callers read back through isConfirmed and getSelectedEntry.
 */
package com.mm.gui.dialog;

import com.mm.util.Resources;
import com.mm.gui.border.BorderConstants;
import com.mm.gui.forms.WrappedTextArea;
import com.mm.gui.layout2.ButtonPanel;
import com.mm.gui.table.ItemTableModel;
import com.mm.log.HostUtil;
import com.mm.log.Log;
import com.mm.log.Settings;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.UnknownHostException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class EntryListDialog extends BaseDialog implements MouseListener
{
    /**
     * The frame passed to the constructor, reachable only through getOwnerFrame.
     */
    private Frame owner;
    /**
     * Stays false until setConfirmed changes it.
     */
    private boolean confirmed = false;
    private JTable entryTable = null;
    private ItemTableModel tableModel = null;
    /**
     * Null until setSelectedEntry stores an entry.
     */
    private ServerEntry selectedEntry = null;

    private JButton addButton;
    private JButton removeButton;
    private JButton connectButton;
    private JButton closeButton;

    /**
     * Kept as a field, unlike the other actions, so mouseClicked can call it directly.
     */
    SelectRowAction connectAction;

    public EntryListDialog(Frame frame,String title,boolean modal)
    {
        super(frame,title,modal);
        owner = frame;
        // The model must exist before buildContent, because buildTablePanel wraps it in the
        // JTable.
        tableModel = new ItemTableModel();
        buildContent();
        loadEntries();
    }

    protected void buildContent()
    {
        Container c = getContentPane();
        c.setLayout(new BoxLayout(c, BoxLayout.Y_AXIS));
        c.add(buildTablePanel(), decodeString(""));
        c.add(buildButtonPanel(), decodeString(""));
    }

    /**
     * Stacks a wrapped text area above the scrolling table, then nests that stack inside a second
     * panel that carries the dialog border.
     */
    private JPanel buildTablePanel()
    {
        Container outer = new JPanel();
        outer.setLayout(new BoxLayout(outer, BoxLayout.Y_AXIS));

        entryTable = new JTable(tableModel);
        JComponent scrollPane = new JScrollPane(entryTable);
        scrollPane.setPreferredSize(new Dimension(200,120));

        entryTable.getSelectionModel().addListSelectionListener(new SelectionRefresher(this));
        // Single selection means getSelectedRow in updateButtonStates describes the whole
        // selection.
        entryTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The dialog itself listens for clicks so that it can catch double-clicks.
        entryTable.addMouseListener(this);

        outer.add(new WrappedTextArea(Resources.getText(decodeString("")))
                ,decodeString(""));
        outer.add(scrollPane, decodeString(""));

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderConstants.dialogBorder);
        panel.add(outer, decodeString(""));

        return panel;
    }

    /**
     * Enables remove and connect only for a selected row inside the current row count.
     * getSelectedRow returns -1 when nothing is selected, and the upper bound check also rejects
     * an index past the last row.
     */
    public void updateButtonStates()
    {
        int row = entryTable.getSelectedRow();

        if((row != -1) && (row < entryTable.getRowCount()))
        {
            // Enable the buttons if possible.
            removeButton.setEnabled(true);
            connectButton.setEnabled(true);

            // Disable the connect button if the host name cannot be resolved.
            try
            {
                // Column 0 holds the host name. Only an UnknownHostException from this lookup
                // turns connect off again.
                HostUtil.isLocalHost((String)entryTable.getValueAt(row,0));
            }
            catch(UnknownHostException e)
            {
                Log.reportException(e);
                // Remove stays enabled, so an entry whose host cannot be resolved can still be
                // deleted.
                connectButton.setEnabled(false);
            }
        }
        else
        {
            connectButton.setEnabled(false);
            removeButton.setEnabled(false);
        }
    }

    /**
     * Each button gets its label and mnemonic from Resources and an action object that is handed
     * this dialog. The panel is right-aligned.
     */
    JPanel buildButtonPanel()
    {
        addButton = new JButton(Resources.getText(decodeString("")));
        addButton.addActionListener(new AddServerAction(this,this));
        addButton.setMnemonic(Resources.getChar(decodeString("")));

        removeButton = new JButton(Resources.getText(decodeString("")));
        removeButton.addActionListener(new RemoveRowAction(this,this));
        removeButton.setMnemonic(Resources.getChar(decodeString("")));

        connectButton = new JButton(Resources.getText(decodeString("")));
        connectAction = new SelectRowAction(this,this);
        connectButton.addActionListener(connectAction);
        connectButton.setMnemonic(Resources.getChar(decodeString("")));

        closeButton = new JButton(Resources.getText(decodeString("")));
        closeButton.addActionListener(new CloseDialogAction(this,this));
        closeButton.setMnemonic(Resources.getChar(decodeString("")));

        ButtonPanel buttons = new ButtonPanel(SwingConstants.RIGHT);
        buttons.setBorder(BorderConstants.panelBorder);
        buttons.addButton(addButton);
        buttons.addButton(removeButton);
        buttons.addButton(connectButton);
        buttons.addButton(closeButton);

        // No row is selected yet, so the row-specific buttons start disabled until
        // updateButtonStates runs.
        removeButton.setEnabled(false);
        connectButton.setEnabled(false);

        return buttons;
    }

    /**
     * Writes the row count, then one property per row, then deletes indexed keys left over from a
     * longer earlier list, then saves. Example: with 5 entries stored and 3 rows now, it writes a
     * count of 3, writes indexes 0 to 2, and removes indexes 3 and 4.
     */
    public void saveEntries()
    {
        int previousCount;
        // An absent or non-numeric stored count is treated as 0, so no stale keys are removed.
        try { previousCount = Integer.parseInt(Settings.getProperty(decodeString(""),"")); } catch (NumberFormatException e) { previousCount = 0; }

        Settings.setProperty(decodeString(""),"" + tableModel.getRowCount());

        int i = 0;

        for(i = 0; i < tableModel.getRowCount(); i++)
        {
            ServerEntry entry = (ServerEntry)tableModel.rowAt(i);
            // The key is a prefix followed by the decimal row index. loadEntries passes the
            // toConfigString value back to the ServerEntry constructor.
            Settings.setProperty(decodeString("")+i,entry.toConfigString());
        }
        // Remove the additional properties.
        if(previousCount > tableModel.getRowCount())
        {
            for(i = tableModel.getRowCount(); i < previousCount; i++)
                Settings.removeProperty(decodeString("")+i);
        }
        Settings.saveProperties();
    }

    /**
     * Appends each stored entry to the model without clearing it first.
     */
    public void loadEntries()
    {
        String str;
        int count;
        try { count = Integer.parseInt(Settings.getProperty(decodeString(""),"")); } catch (NumberFormatException e) { count = 0; }

        for(int i = 0; i < count; i++)
        {
            // The first missing or empty index ends the loop, so every entry after a gap is
            // skipped even when count is larger.
            if((str = Settings.getProperty(decodeString("")+i,"")).length() == 0) break;
            ServerEntry entry = new ServerEntry(str);
            tableModel.addItem(entry);
        }
    }

    public boolean isConfirmed()
    { return(confirmed); }

    public ServerEntry getSelectedEntry()
    { return(selectedEntry); }

    public void mouseExited(MouseEvent e)
    {}
    public void mouseEntered(MouseEvent e)
    {}
    public void mouseReleased(MouseEvent e)
    {}
    public void mousePressed(MouseEvent e)
    {}
    /**
     * A click count of exactly 2 runs the connect action with a null event.
     */
    public void mouseClicked(MouseEvent e)
    {
        if(e.getClickCount() == 2)
        {
            connectAction.actionPerformed(null);
        }
    }

    /**
     * These static helpers reach the private fields through an explicit dialog argument.
     */
    static Frame getOwnerFrame(EntryListDialog dialog)
    { return(dialog.owner); }

    static JTable getEntryTable(EntryListDialog dialog)
    { return(dialog.entryTable); }

    static ItemTableModel getTableModel(EntryListDialog dialog)
    { return(dialog.tableModel); }

    static boolean setConfirmed(EntryListDialog dialog,boolean value)
    { return(dialog.confirmed = value); }

    static ServerEntry setSelectedEntry(EntryListDialog dialog,ServerEntry entry)
    { return(dialog.selectedEntry = entry); }

    /**
     * XORs each character with key[i % 5], so the five-character key repeats along the string. For
     * example, index 7 uses key[2]. The output has the same length as the input.
     */
    private static String decodeString(String encodedString)
{
    // XOR decode the message
    char[] chars = encodedString.toCharArray();
    char[] key = {0x7E, 0x7A, 0x7B, 0x61, 0x45};
    for (int i = 0; i < chars.length; i++)
    {
        chars[i] = (char)(chars[i] ^ key[i % key.length]);
    }
    return new String(chars);
}
}
