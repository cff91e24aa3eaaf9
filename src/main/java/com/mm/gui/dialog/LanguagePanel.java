/*
 * Lists the resource bundle's available locales that carry a country code and lets the user pick
 * one to become the application locale. loadLocales fills two parallel vectors in one pass, the
 * Locale objects and their labels, and the constructor must run it before wrapping the labels in
 * the list model. Index i in the list therefore refers to locales.elementAt(i). The list opens
 * with the current Resources locale selected, and save writes language, country and variant to
 * Settings and switches Resources only when the selection differs.
 */
package com.mm.gui.dialog;

import com.app.gui.Launcher;
import com.mm.gui.widgets.lists.ListAdapterModel;
import com.mm.gui.layout2.FormPanel;
import com.mm.log.Settings;
import com.mm.util.Resources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

public class LanguagePanel extends SettingsTab {

    /**
     * Appended together with localeLabels and only inside the country check, so both vectors keep
     * equal sizes and matching indices.
     */
    private final Vector locales = new Vector();

    private final Vector localeLabels = new Vector();

    public String localeRoot;

    public final ListModel listModel;

    public JList localeList;

	public LanguagePanel() {
        loadLocales();
        // Built over localeLabels after loadLocales has filled it, so the list shows labels while
        // locales supplies the matching Locale objects.
        listModel = new ListAdapterModel(localeLabels);
        final FormPanel languageTab = new FormPanel();
        languageTab.addRow(Resources.getText(decrypt("")), createLocalePanel()); // NOI18N
        languageTab.addGlue();
        add(languageTab);
    }

	public void load() {}

    public void loadLocales() {
        // Turns the dotted bundle name into a slash path, e.g. "a.b.Messages" becomes
        // "a/b/Messages", which is then passed to resolveBundleName.
        localeRoot = "" + Resources.getBundleName().replace('.', '/');
        final Object[] availableLocales = Resources.getAvailableLocales();

        for (int i = 0; i < availableLocales.length; i++) {
            final Object localeObject = availableLocales[i];
            final String country = ((Locale)localeObject).getCountry();
            if (country.length() > 0) { // exclude base Locale
                locales.add(localeObject);
	            final StringBuffer buf = new StringBuffer(((Locale)localeObject).getDisplayName());
                // The label is the display name, a space, then the language and country codes.
                buf.append(" ").append(((Locale)localeObject).getLanguage()).append("")
	                .append(((Locale)localeObject).getCountry());
	            // The extra suffix is appended only when resolveBundleName returns non-null for
	            // this locale.
	            if (Resources.resolveBundleName(localeRoot, (Locale)localeObject) != null) {
		            buf.append(decrypt(""));
	            }
                localeLabels.add(new String(buf));
            }
        }
    }

    /**
     * @return the selected locale */
    private final Locale getSelectedLocale() {
        return (Locale)localeList.getSelectedValue();
    }

    public final void scrollToSelection() {
        localeList.ensureIndexIsVisible(localeList.getSelectedIndex());
    }

    private void selectCurrentLocale(JList list) {
        final Locale current = Resources.getLocale();
	    final ListModel model = list.getModel();
	    final int size = model.getSize();

        // Loops to the model size but reads locales, relying on the two having the same length;
        // the first equal entry is selected, and if none matches nothing is selected.
        for (int i = 0; i < size; i++) {
	        final Locale locale = (Locale)locales.elementAt(i);
            if (locale.equals(current)) {
                list.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * @return the locale list */
    private final JList createList() {
        localeList = new JList();
        localeList.setModel(listModel);
        localeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The initial selection made here is what save later compares with Resources.getLocale().
        selectCurrentLocale(localeList);
        localeList.setVisibleRowCount(10);
        localeList.setCellRenderer(new LocaleListCellRenderer());
        return localeList;
    }

    public final JPanel createLocalePanel() {
        final JPanel localePanel = new JPanel();
        localePanel.setLayout(new BoxLayout(localePanel, BoxLayout.Y_AXIS));
	    final JList localeList = createList();
	    // Used as both minimum and preferred size, so the scroll pane asks for 300 by 350 pixels
	    // whatever the list contents.
	    final Dimension size = new Dimension(300, 350);
	    final JScrollPane js = new JScrollPane(localeList);
	    js.setMinimumSize(size);
	    js.setPreferredSize(size);
        localePanel.add(js, decrypt(""));
        return localePanel;
    }

    public void save() {
        if (localeList.getSelectedIndex() < 0) return; // a base locale (no country) is not listed, so nothing is selected
        // The list index maps straight into locales because of the parallel-vector rule kept by
        // loadLocales.
        final Locale locale = (Locale)locales.elementAt(localeList.getSelectedIndex());
        // Choosing the locale already in use skips the message, the three Settings writes and
        // setLocale.
        if (!Resources.getLocale().equals(locale)) {
            Launcher.getFrame().showMessage(Resources.getText(decrypt("")) + "\n");
            Settings.setProperty(decrypt(""), locale.getLanguage());
            Settings.setProperty(decrypt(""), locale.getCountry());
            // getVariant returns an empty string for a locale without a variant, so this key is
            // still written.
            Settings.setProperty(decrypt(""), locale.getVariant());
            Resources.setLocale(locale);
        }
    }

    // Decodes an obfuscated string with a repeating five-character XOR key.
    private static String decrypt(String text) {
        int key;
        char[] chars = text.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            switch (i % 5) {
                case 0:
                    key = 0x41;
                    break;
                case 1:
                    key = 0x1b;
                    break;
                case 2:
                    key = 0x23;
                    break;
                case 3:
                    key = 0x2f;
                    break;
                default:
                    key = 0x6f;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars);
    }
}
