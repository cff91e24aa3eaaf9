/*
 * Provides a Metal-based look and feel with a shared, lazily built list of themes and one active
 * theme, and adds four icon entries to the UI defaults. The constructor installs a default theme
 * only when none is active yet. addTheme and getSortedThemes both build the list on first use
 * through loadThemes. setActiveTheme keeps this class's field and Metal's current theme in step.
 * initCount and StringFieldCollector.instanceCount are read and raised across calls to
 * initComponentDefaults and loadThemes.
 */
package com.mm.plaf.lookandfeel;

import com.mm.plaf.util.PlafHelper;
import com.solrator.theme.BaseTheme;
import com.solrator.theme.BlueTheme;
import com.solrator.theme.MaroonTheme;
import com.solrator.theme.OliveTheme;
import com.solrator.theme.FontTheme;
import com.solrator.theme.FontSizeTheme;
import com.solrator.theme.ClassicBlueTheme;
import com.solrator.theme.OrangeTheme;
import com.solrator.theme.GoldTheme;
import com.solrator.theme.GreenTheme;
import com.solrator.theme.TealTheme;
import com.solrator.theme.GreenTheme2;
import com.solrator.theme.BeigeTheme;
import com.solrator.theme.BeigeFontTheme;
import com.solrator.theme.GrayTheme;
import com.solrator.theme.GrayFontTheme;
import com.solrator.theme.RedTheme;
import com.solrator.theme.BlueTheme2;
import com.solrator.theme.BlueFontTheme;
import com.solrator.theme.BlueSmallFontTheme;
import com.solrator.theme.PurpleTheme;
import com.solrator.theme.PurpleFontTheme;
import com.solrator.theme.FontTheme2;
import com.solrator.theme.GreenTheme3;
import com.solrator.theme.OrangeTheme2;
import com.solrator.theme.PurpleTheme2;
import com.mm.plaf.util.ThemeNameComparator;
import com.mm.util.StringFieldCollector;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class AppLookAndFeel extends MetalLookAndFeel {
	/**
	 * Built on first use and sorted in place by getSortedThemes, so its order changes after that
	 * call.
	 */
	public static List themes;
	public static BaseTheme currentTheme = null;
	public final static Dimension ICON_SIZE = new Dimension(20, 20);
	
	/**
	 * Keeps a theme that was already chosen, so creating a second instance does not reset the
	 * user's choice.
	 */
	public AppLookAndFeel() {
		if(activeTheme() == null)
			setActiveTheme(createMyDefaultTheme());
	}

	public static BaseTheme createMyDefaultTheme() {
		String property = PlafHelper.systemProperty(decodeString(""));
		
		// The classic-desktop check comes before the property test, so it wins even when the
		// property would match.
		if(PlafHelper.isClassicDesktop())
			return new ClassicBlueTheme();
		if(property.startsWith(decodeString(""))) {
			return new BlueTheme();
		}
		else {
			return new FontTheme();
		}
	}
	
	static Class cachedClass;
    public static int initCount;

    public void initComponentDefaults(UIDefaults table) {
    	// The counter is read before the superclass call, and only this copy picks between the
    	// cached class and a new lookup.
    	int state = initCount;
		super.initComponentDefaults(table);
		
		Object[] defs;
		defs = new Object[] {
			decodeString(""), LookAndFeel.makeIcon((state != 0 || cachedClass != null) ? cachedClass : (cachedClass = loadClass(decodeString(""))), decodeString("")),
			decodeString(""), LookAndFeel.makeIcon((state != 0 || cachedClass != null) ? cachedClass : (cachedClass = loadClass(decodeString(""))), decodeString("")),
			decodeString(""), LookAndFeel.makeIcon((state != 0 || cachedClass != null) ? cachedClass : (cachedClass = loadClass(decodeString(""))), decodeString("")),
			decodeString(""), LookAndFeel.makeIcon((state != 0 || cachedClass != null) ? cachedClass : (cachedClass = loadClass(decodeString(""))), decodeString("")),
		};
		table.putDefaults(defs);
        // Raises the shared counter by one from the value read at entry, and only when the other
        // counter is nonzero.
        if(StringFieldCollector.instanceCount != 0) initCount = state + 1;
	}
	
	public static void loadThemes() {
        int state = initCount;
		// The list is assigned before the first addTheme call, so addTheme sees a non-null list
		// and does not call back into loadThemes.
		themes = new ArrayList();
		
		addTheme(new BaseTheme());
		
		addTheme(new BlueTheme());
		addTheme(new FontTheme());
		addTheme(new FontSizeTheme());
		addTheme(new BeigeTheme());
		addTheme(new BeigeFontTheme());
		addTheme(new GrayTheme());
		addTheme(new GrayFontTheme());
		
		addTheme(new TealTheme());
		addTheme(new GreenTheme2());
		addTheme(new BlueTheme2());
		addTheme(new BlueFontTheme());
		addTheme(new BlueSmallFontTheme());
		addTheme(new PurpleTheme());
		addTheme(new PurpleFontTheme());
		addTheme(new FontTheme2());
		addTheme(new OrangeTheme());
		addTheme(new GreenTheme3());
		addTheme(new OrangeTheme2());
		addTheme(new GoldTheme());
		addTheme(new RedTheme());
		addTheme(new PurpleTheme2());
		addTheme(new ClassicBlueTheme());
		addTheme(new MaroonTheme());
		addTheme(new GreenTheme());
		addTheme(new OliveTheme());
		// Raises StringFieldCollector's counter only when initCount was nonzero on entry.
		if(state != 0) StringFieldCollector.instanceCount++;
	}
	
	public static BaseTheme activeTheme(){
		return currentTheme;
	}
	
	public static void setActiveTheme(BaseTheme theme) {
		currentTheme = theme;
		// Both stores are needed: activeTheme reads the local field, while Metal paints from its
		// own current theme.
		MetalLookAndFeel.setCurrentTheme(theme);
	}
	
	public static void addTheme(BaseTheme theme) {
		if(themes == null)
			loadThemes();
		themes.add(theme);
	}
	
	public static List getSortedThemes() {
		if(themes == null)
			loadThemes();
		// Sorts the shared list itself rather than a copy, so callers get the same list object
		// that addTheme appends to.
		Collections.sort(themes, new ThemeNameComparator());
		return themes;
	}

    static Class loadClass(String name) {
    	try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Returning this class instead of null lets makeIcon still resolve the icon resource.
			return AppLookAndFeel.class; // hidden class name: icons resolve against this class
		}
    }
	
	// XOR-decodes an obfuscated string with a five-value key.
	private static String decodeString(String s) {
    	char[] data = s.toCharArray();
    	int i;
    	// The key cycles with period five, so index 7 uses the same value as index 2, which is 85;
    	// applying the method twice gives back the input.
    	for(i=0; i != data.length; ++i) {
    		char ch = data[i];
    		switch(i % 5) {
			case 0:
				ch ^= 104;
				break;
			case 1:
				ch ^= 5;
				break;
			case 2:
				ch ^= 85;
				break;
			case 3:
				ch ^= 89;
				break;
			case 4:
				ch ^= 57;
				break;
			}
    		data[i] = ch;
    	}
    	
    	return new String(data);
    }

}
