/*
 * A settings tab for choosing a Swing look and feel and, for the two themeable families, one of
 * their themes, with a live preview. The look-and-feel list drives the theme list:
 * updateThemeModel swaps in the matching static theme model and disables the theme list when the
 * selection has no themes. refreshPreview briefly installs the selection into UIManager and the
 * theme statics, repaints the ShowcasePanel, then puts both back. applyTo commits the selection to
 * a MainWindow, save stores the class names in Settings, and the static applySaved reads them back
 * at startup.
 */
package com.mm.gui.dialog;

import com.mm.util.Resources;
import com.app.gui.MainWindow;
import com.mm.gui.layout2.FormPanel;
import com.mm.gui.widgets.lists.ListAdapterModel;
import com.mm.log.Settings;
import com.mm.plaf.extended.ExtendedLookAndFeel;
import com.mm.plaf.lookandfeel.AppLookAndFeel;
import com.solrator.theme.BaseTheme;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ThemeSettingsPanel extends SettingsTab {
    /**
     * Both lists are created by the create methods, and the look-and-feel list must exist first
     * because updateThemeModel reads its selection.
     */
    public JList lookAndFeelList;
    public JList themeList;
    ShowcasePanel preview;
    /**
     * These static models are built once, when the class loads, and every instance of the tab
     * shares them.
     */
    public static final ListModel installedThemesModel = new ListAdapterModel(ExtendedLookAndFeel.getInstalledThemes());
    public static final ListModel customThemesModel = new ListAdapterModel(AppLookAndFeel.getSortedThemes());
    public static final ListModel emptyModel = new ListAdapterModel(new ArrayList());
    public String pendingName;

    /**
     * Returns null when nothing is selected, for example when the current look and feel was not
     * found in the list.
     */
    private final LookAndFeel selectedLookAndFeel() {
        return (LookAndFeel) lookAndFeelList.getSelectedValue();
    }

    private final BaseTheme selectedTheme() {
        return (BaseTheme) themeList.getSelectedValue();
    }

    /**
     * Finds the active theme for the selected family and selects the list entry of the same class.
     * If no entry matches, the selection is left unchanged. With a non-zero flag, themed keeps the
     * ExtendedLookAndFeel test, so the active theme is then read from AppLookAndFeel.
     */
    private final void selectCurrentTheme() {
        int flag = BaseDialog.debugFlag;
        BaseTheme currentTheme = null;
        boolean themed = selectedLookAndFeel() instanceof ExtendedLookAndFeel;
        if (flag == 0 && themed) {
            currentTheme = ExtendedLookAndFeel.getMyCurrentTheme();
        } else {
            if (flag == 0) {
                themed = selectedLookAndFeel() instanceof AppLookAndFeel;
            }
            if (themed) {
                currentTheme = AppLookAndFeel.activeTheme();
            }
        }
        // Entries are matched by class name, not identity, so a list entry counts as current
        // whenever it is the same theme class as the active one.
        String themeClassName = currentTheme.getClass().getName();
        ListModel model = themeList.getModel();
        int size = model.getSize();
        // With the debug flag set, the first element is read before the bounds check and nothing is selected
        boolean skipBoundsCheck = flag != 0;
        int i = 0;
        while (true) {
            if (!skipBoundsCheck) {
                if (i >= size) {
                    return;
                }
            }
            skipBoundsCheck = false;
            BaseTheme baseTheme = (BaseTheme) model.getElementAt(i);
            if (flag == 0 && baseTheme.getClass().getName().equals(themeClassName)) {
                themeList.setSelectedIndex(i);
                themeList.ensureIndexIsVisible(i);
                return;
            }
            i++;
        }
    }

    /**
     * ExtendedLookAndFeel maps to the installed themes, AppLookAndFeel maps to the sorted custom
     * themes, and anything else, null included, maps to the empty model with the list disabled.
     */
    private final void updateThemeModel() {
        LookAndFeel selectedLookAndFeel = selectedLookAndFeel();
        ListModel listModel = emptyModel;
        boolean hasThemes = false;
        if (selectedLookAndFeel instanceof ExtendedLookAndFeel) {
            hasThemes = true;
            listModel = installedThemesModel;
        } else if (selectedLookAndFeel instanceof AppLookAndFeel) {
            listModel = customThemesModel;
            hasThemes = true;
        }
        // JList.setModel clears the selection, so the model is replaced only when the family
        // actually changes.
        if (themeList.getModel() != listModel) {
            themeList.setModel(listModel);
        }
        if (hasThemes) {
            selectCurrentTheme();
        }
        ensureSelectionVisible();
        themeList.setEnabled(hasThemes);
    }

    /**
     * With no selection the index is -1, and JList ignores it because it has no cell bounds for
     * that index.
     */
    public final void ensureSelectionVisible() {
        lookAndFeelList.ensureIndexIsVisible(lookAndFeelList.getSelectedIndex());
        themeList.ensureIndexIsVisible(themeList.getSelectedIndex());
    }

    private final JList createThemeList() {
        themeList = new JList();
        // The model and the first selection are set before the listener is added, so building the
        // list fires no ThemeSelectionHandler.
        updateThemeModel();
        themeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        themeList.addListSelectionListener(new ThemeSelectionHandler(this));
        themeList.setCellRenderer(new ThemeListCellRenderer());
        themeList.setVisibleRowCount(3);
        return themeList;
    }

    /**
     * Matches on getName() against the look and feel UIManager currently has in force. The first
     * match is selected, and no match leaves nothing selected.
     */
    private final void selectCurrentLookAndFeel(JList jList) {
        String name = UIManager.getLookAndFeel().getName();
        ListModel model = jList.getModel();
        int size = model.getSize();
        for (int i = 0; i < size; i++) {
            if (name.equals(((LookAndFeel) model.getElementAt(i)).getName())) {
                jList.setSelectedIndex(i);
                break;
            }
        }
    }

    private final JList createLookAndFeelList() {
        this.lookAndFeelList = new JList(new ListAdapterModel(LookAndFeelLoader.getInstalledLookAndFeels()));
        this.lookAndFeelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The current look and feel is selected before the listener is attached, so the initial
        // selection triggers no handler.
        selectCurrentLookAndFeel(this.lookAndFeelList);
        this.lookAndFeelList.addListSelectionListener(new LookAndFeelSelectionHandler(this));
        this.lookAndFeelList.setCellRenderer(new LookAndFeelListCellRenderer());
        this.lookAndFeelList.setVisibleRowCount(4);
        return this.lookAndFeelList;
    }

    /**
     * The look-and-feel list must be built before the theme list, because createThemeList calls
     * updateThemeModel, which reads lookAndFeelList.
     */
    public final JPanel createListsPanel() {
        Dimension dimension = new Dimension(130, 76);
        JList lookAndFeels = createLookAndFeelList();
        JScrollPane lookAndFeelScroller = new JScrollPane(lookAndFeels);
        lookAndFeelScroller.setMinimumSize(dimension);
        lookAndFeelScroller.setPreferredSize(dimension);
        JLabel lookAndFeelLabel = new JLabel(Resources.getText(decodeText("")));
        lookAndFeelLabel.setDisplayedMnemonic(Resources.getChar(decodeText("")));
        lookAndFeelLabel.setLabelFor(lookAndFeels);
        JPanel lookAndFeelPanel = new JPanel();
        lookAndFeelPanel.setLayout(new BoxLayout(lookAndFeelPanel, BoxLayout.Y_AXIS));
        lookAndFeelPanel.add(lookAndFeelLabel, decodeText(""));
        lookAndFeelPanel.add(lookAndFeelScroller);
        JList themes = createThemeList();
        JScrollPane themeScroller = new JScrollPane(themes);
        themeScroller.setMinimumSize(dimension);
        themeScroller.setPreferredSize(dimension);
        JLabel themeLabel = new JLabel(Resources.getText(decodeText("")));
        themeLabel.setDisplayedMnemonic(Resources.getChar(decodeText("")));
        themeLabel.setLabelFor(themes);
        JPanel themePanel = new JPanel();
        themePanel.setLayout(new BoxLayout(themePanel, BoxLayout.Y_AXIS));
        themePanel.add(themeLabel, decodeText(""));
        themePanel.add(themeScroller);
        JPanel listsPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridwidth = 1;
        // Both cells span the remaining rows. The first cell takes weight 0.66 of the extra width
        // and a 10-pixel right gap.
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 0.66d;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        listsPanel.add(lookAndFeelPanel, gridBagConstraints);
        // REMAINDER ends the row, so the theme panel sits beside the look-and-feel panel and gets
        // weight 0.33, half the share of the first cell.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 0.33d;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        listsPanel.add(themePanel, gridBagConstraints);
        listsPanel.setBorder(BorderFactory.createEmptyBorder(2, 1, 0, 0));
        return listsPanel;
    }

    public Component createPreviewPanel() {
        this.preview = new ShowcasePanel();
        Box box = Box.createVerticalBox();
        // A 6-pixel strut separates the preview from the row above, and the preview asks for 350
        // by 200.
        box.add(Box.createVerticalStrut(6));
        box.add(this.preview);
        this.preview.setPreferredSize(new Dimension(350, 200));
        return box;
    }

    /**
     * Only the two themeable families trigger a redraw of the preview. Any other selection, or
     * none, returns early.
     */
    public final void reapplyIfCustom() {
        LookAndFeel selectedLookAndFeel = selectedLookAndFeel();
        if (!(selectedLookAndFeel instanceof ExtendedLookAndFeel) && !(selectedLookAndFeel instanceof AppLookAndFeel)) {
            return;
        }
        refreshPreview();
    }

    // Renders the preview with the selected look and feel and theme, then restores the current ones
    private final void refreshPreview() {
        try {
            LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
            LookAndFeel selectedLookAndFeel = selectedLookAndFeel();
            // Holds the theme in force so it can be put back once the preview has been drawn with
            // the selected theme.
            BaseTheme baseTheme = null;
            if (selectedLookAndFeel instanceof ExtendedLookAndFeel) {
                baseTheme = ExtendedLookAndFeel.getMyCurrentTheme();
                BaseTheme selectedTheme = selectedTheme();
                if (selectedTheme != null) {
                    ExtendedLookAndFeel.setMyCurrentTheme(selectedTheme);
                }
            } else if (selectedLookAndFeel instanceof AppLookAndFeel) {
                baseTheme = AppLookAndFeel.activeTheme();
                BaseTheme selectedTheme = selectedTheme();
                if (selectedTheme != null) {
                    AppLookAndFeel.setActiveTheme(selectedTheme);
                }
            }
            UIManager.setLookAndFeel(selectedLookAndFeel);
            // The preview is refreshed while the selected look and feel and theme are installed,
            // so it picks up their UI defaults.
            this.preview.refresh();
            // The theme static is restored before the old look and feel is reinstalled, so the old
            // look and feel comes back with its own theme.
            if (selectedLookAndFeel instanceof ExtendedLookAndFeel) {
                ExtendedLookAndFeel.setMyCurrentTheme(baseTheme);
            } else if (selectedLookAndFeel instanceof AppLookAndFeel) {
                AppLookAndFeel.setActiveTheme(baseTheme);
            }
            UIManager.setLookAndFeel(lookAndFeel);
            this.preview.updateLookAndFeel();
        } catch (UnsupportedLookAndFeelException e) {
        }
    }

    /**
     * The theme model is updated first, so selectedTheme() already refers to the new family's list
     * when the preview is drawn.
     */
    public final void refreshAll() {
        updateThemeModel();
        refreshPreview();
    }

    /**
     * The theme is written into the family's static before setLookAndFeel, so the look and feel
     * installs with it. updateComponentTreeUI then rebuilds the UI delegates of every component
     * under the window. Unlike refreshPreview, nothing is restored afterwards.
     */
    public void applyTo(MainWindow mainWindow) {
        try {
            LookAndFeel selectedLookAndFeel = selectedLookAndFeel();
            if (selectedLookAndFeel == null) {
                return;
            }
            if (selectedLookAndFeel instanceof ExtendedLookAndFeel) {
                BaseTheme selectedTheme = selectedTheme();
                if (selectedTheme != null) {
                    ExtendedLookAndFeel.setMyCurrentTheme(selectedTheme);
                }
            } else if (selectedLookAndFeel instanceof AppLookAndFeel) {
                BaseTheme selectedTheme = selectedTheme();
                if (selectedTheme != null) {
                    AppLookAndFeel.setActiveTheme(selectedTheme);
                }
            }
            UIManager.setLookAndFeel(selectedLookAndFeel);
            SwingUtilities.updateComponentTreeUI(mainWindow);
        } catch (UnsupportedLookAndFeelException e) {
        }
    }

    public void save() {
        // a look and feel that is not in the list leaves nothing selected: the one in force is kept
        Settings.setProperty(decodeText(""), (selectedLookAndFeel() != null ? selectedLookAndFeel() : UIManager.getLookAndFeel()).getClass().getName());
        // An empty string is stored when no theme is selected, and this matches no class name in
        // applySaved.
        if (selectedTheme() != null) {
            Settings.setProperty(decodeText(""), selectedTheme().getClass().getName());
        } else {
            Settings.setProperty(decodeText(""), "");
        }
    }

    public void load() {
    }

    // At start: applies the look and feel and theme that save() stored; a name that gives no look and feel
    // gives the extended one (LookAndFeelLoader.createLookAndFeel)
    public static void applySaved() {
        // The stored class name falls back to the current look and feel's class name.
        // createLookAndFeel turns it into an instance.
        LookAndFeel laf = LookAndFeelLoader.createLookAndFeel(Settings.getProperty(decodeText(""), UIManager.getLookAndFeel().getClass().getName()));
        String theme = Settings.getProperty(decodeText(""));
        // Themes are searched in AppLookAndFeel's list only for an AppLookAndFeel. Every other
        // look and feel, unthemed ones included, is searched in the installed extended themes.
        for (Object t : laf instanceof AppLookAndFeel ? AppLookAndFeel.getSortedThemes() : ExtendedLookAndFeel.getInstalledThemes()) {
            // The loop does not break, so every entry with the stored class name is applied and
            // the last one wins.
            if (!t.getClass().getName().equals(theme)) {
                continue;
            }
            // For a look and feel of neither family, a matching theme is found but never applied.
            if (laf instanceof ExtendedLookAndFeel) {
                ExtendedLookAndFeel.setMyCurrentTheme((BaseTheme) t);
            } else if (laf instanceof AppLookAndFeel) {
                AppLookAndFeel.setActiveTheme((BaseTheme) t);
            }
        }
        try {
            // The theme statics are set before setLookAndFeel, for the same reason as in applyTo.
            if (laf != null) {
                UIManager.setLookAndFeel(laf);
            }
        } catch (UnsupportedLookAndFeelException e) {
        }
    }

    public ThemeSettingsPanel() {
        FormPanel formPanel = new FormPanel();
        // The lists row is added before the preview row, then glue takes up the spare height below
        // them.
        formPanel.addRow(Resources.getText(decodeText("")), createListsPanel());
        formPanel.addRow(Resources.getText(decodeText("")), createPreviewPanel());
        formPanel.addGlue();
        add(formPanel);
    }

    // XORs each character with a key that repeats every five characters
    private static String decodeText(String str) {
        char[] charArray = str.toCharArray();
        int length = charArray.length;
        for (int i = 0; i < length; i++) {
            int key;
            // The key is chosen by position modulo 5. For example, i = 7 gives 7 % 5 = 2, which
            // gives key 7. An empty string returns empty.
            switch (i % 5) {
                case 0:
                    key = 37;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 107;
                    break;
                default:
                    key = 123;
                    break;
            }
            // XOR with the same key is its own inverse, so running the routine twice returns the
            // input.
            charArray[i] = (char) (charArray[i] ^ key);
        }
        return new String(charArray);
    }
}
