/*
 * Extends JTree with bulk collapse and expand helpers, a way to change the selection without
 * notifying listeners, and a bold version of the look-and-feel font. Each time a UI is installed,
 * updateUI rebuilds boldFont from the inherited font, and getFont returns that bold font to every
 * caller. Both constructors set a client property whose key and value come from decode before the
 * tree is used.
 */
package com.mm.gui.dialog;

import java.awt.Font;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.event.EventListenerList;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ExpandableTree extends JTree {
    /**
     * Stays null until updateUI sees a non-null inherited font; getFont returns it as is.
     */
    public Font boldFont;

    public ExpandableTree(TreeModel model) {
        super(model);
        applyTreeProperties();
    }

    public ExpandableTree(TreeNode root) {
        super(root);
        applyTreeProperties();
    }

    // Collapses the given path and every sibling branch of it and of its ancestors
    public final void collapseSiblings(TreePath path) {
        // node is the branch kept open at each level; it moves up one ancestor per pass, so the
        // chain of ancestors is never collapsed by the sibling loop.
        TreeNode node = (TreeNode) path.getLastPathComponent();
        collapseDescendants(path);

        TreePath parentPath = path.getParentPath();

        TreeNode child = null;
        Enumeration children = null;
        TreePath childPath = null;
        TreeNode parentNode = null;

        while (parentPath != null) {
            parentNode = (TreeNode) parentPath.getLastPathComponent();

            children = parentNode.children();

            while (children.hasMoreElements()) {
                child = (TreeNode) children.nextElement();

                // Comparison is by identity. For the path root>A>B, B and its children are
                // collapsed first, then B's siblings under A, then A's siblings under root.
                if (child != node) {
                    childPath = parentPath.pathByAddingChild(child);
                    collapsePath(childPath);
                }
            }

            node = parentNode;
            parentPath = parentPath.getParentPath();
        }
    }

    /**
     * Only the direct children and the path itself are collapsed; grandchildren keep their own
     * expanded state inside their collapsed parents.
     */
    public final void collapseDescendants(TreePath path) {

        TreeNode node = (TreeNode) path.getLastPathComponent();
        Enumeration children = node.children();
        TreePath childPath = null;
        TreeNode child = null;

        while (children.hasMoreElements()) {
            child = (TreeNode) children.nextElement();
            childPath = path.pathByAddingChild(child);
            collapsePath(childPath);
        }

        collapsePath(path);

    }

    public final void expandAll() {
        int row = 0;
        // getRowCount is read again on each pass because expanding a row adds its children as new
        // rows below it, which the loop then reaches. For example, a root with two collapsed
        // children gives 3 rows after row 0 expands, so rows 1 and 2 are expanded next.
        while (row < getRowCount()) {
            expandRow(row);
            row++;
        }
    }

    public final Font getFont() {
        return boldFont;
    }

    public final void applyTreeProperties() {
        putClientProperty(decode(""), decode(""));
    }

    // Selects the path without notifying the registered listeners
    public final void selectPathSilently(TreePath path) {
        // listenerList is JComponent's protected field; an empty list stands in while
        // setSelectionPath runs, so the events it fires reach no listener, and the saved list is
        // put back afterwards.
        EventListenerList listeners = listenerList;
        listenerList = new EventListenerList();
        setSelectionPath(path);
        listenerList = listeners;
    }

    public final void updateUI() {
        super.updateUI();
        // super.getFont is needed because this class's getFont returns boldFont.
        Font font = super.getFont();
        if (font != null) {
            boldFont = new Font(font.getName(), Font.BOLD, font.getSize());
        }
    }

    // XOR-decodes a string literal with a repeating five-value key
    private static String decode(String encoded) {
        // Each char is XORed with the key at index % 5, so index 7 uses 96. Running the result
        // through decode again gives back the input.
        char[] chars = encoded.toCharArray();

        for (int count = chars.length, index = 0; index < count; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 22;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 94;
                    break;
                default:
                    key = 42;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }
}
