package com.mm.gui.dialog;

import java.awt.Font;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.event.EventListenerList;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ExpandableTree extends JTree {
    public Font boldFont;

    public ExpandableTree(TreeModel treemodel) {
        super(treemodel);
        applyTreeProperties();
    }

    public ExpandableTree(TreeNode root) {
        super(root);
        applyTreeProperties();
    }

    // Collapses the given path and every sibling branch of it and of its ancestors
    public final void collapseSiblings(TreePath treepath) {
        TreeNode treenode = (TreeNode) treepath.getLastPathComponent();
        collapseDescendants(treepath);

        TreePath treepath1 = treepath.getParentPath();

        TreeNode parent = null;
        Enumeration children = null;
        TreePath treepath2 = null;
        TreeNode treenode1 = null;

        while (treepath1 != null) {
            treenode1 = (TreeNode) treepath1.getLastPathComponent();

            TreeNode treenode2 = treenode1;
            children = treenode2.children();

            while (children.hasMoreElements()) {
                parent = (TreeNode) children.nextElement();

                if (parent != treenode) {
                    treepath2 = treepath1.pathByAddingChild(parent);
                    collapsePath(treepath2);
                }
            }

            treenode = treenode1;
            treepath1 = treepath1.getParentPath();
        }
    }

    public final void collapseDescendants(TreePath treepath) {

        TreeNode treenode = (TreeNode) treepath.getLastPathComponent();
        Enumeration children = treenode.children();
        TreePath treepath2 = null;
        TreeNode treenode1 = null;

        while (children.hasMoreElements()) {
            treenode1 = (TreeNode) children.nextElement();
            treepath2 = treepath.pathByAddingChild(treenode1);
            collapsePath(treepath2);
        }

        collapsePath(treepath);

    }

    public final void expandAll() {
        int row = 0;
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
    public final void selectPathSilently(TreePath treepath) {
        EventListenerList eventlistenerlist = listenerList;
        listenerList = new EventListenerList();
        setSelectionPath(treepath);
        listenerList = eventlistenerlist;
    }

    public final void updateUI() {
        super.updateUI();
        Font font = super.getFont();
        if (font != null) {
            boldFont = new Font(font.getName(), Font.BOLD, font.getSize());
        }
    }

    // XOR-decodes a string literal with a repeating five-value key
    private static String decode(String encoded) {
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
