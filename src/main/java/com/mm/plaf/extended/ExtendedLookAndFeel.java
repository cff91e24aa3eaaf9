/*
 * A Metal-based look and feel that keeps a static current theme and a static list of installable
 * themes. It registers its own delegate class names and component defaults in the UIDefaults
 * table. The constructor installs a default theme only when none is set, so a theme chosen earlier
 * through setMyCurrentTheme survives. Every key and class name passes through decodeString. The
 * static legacyMode flag is read at paint time by the button and list delegates, and once at the
 * start of initComponentDefaults.
 */
package com.mm.plaf.extended;

import com.mm.plaf.util.PlafHelper;
import com.mm.plaf.util.ThemeNameComparator;
import com.mm.util.StringFieldCollector;
import com.solrator.theme.BaseTheme;
import com.solrator.theme.BeigeFontTheme;
import com.solrator.theme.BeigeTheme;
import com.solrator.theme.BlueFontTheme;
import com.solrator.theme.BlueSmallFontTheme;
import com.solrator.theme.BlueTheme;
import com.solrator.theme.BlueTheme2;
import com.solrator.theme.ClassicBlueTheme;
import com.solrator.theme.FontSizeTheme;
import com.solrator.theme.FontTheme;
import com.solrator.theme.FontTheme2;
import com.solrator.theme.GoldTheme;
import com.solrator.theme.GrayFontTheme;
import com.solrator.theme.GrayTheme;
import com.solrator.theme.GreenTheme;
import com.solrator.theme.GreenTheme2;
import com.solrator.theme.GreenTheme3;
import com.solrator.theme.MaroonTheme;
import com.solrator.theme.OliveTheme;
import com.solrator.theme.OrangeTheme;
import com.solrator.theme.OrangeTheme2;
import com.solrator.theme.PurpleFontTheme;
import com.solrator.theme.PurpleTheme;
import com.solrator.theme.PurpleTheme2;
import com.solrator.theme.RedTheme;
import com.solrator.theme.TealTheme;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class ExtendedLookAndFeel extends MetalLookAndFeel{
	/**
	 * Holds BaseTheme instances. It is built lazily by installTheme or getInstalledThemes.
	 */
	public static List installedThemes;
	public static BaseTheme currentTheme=null;
	public static final Dimension defaultIconSize=new Dimension(20,20);
	/**
	 * The class that icon resources are resolved against. It is loaded on the first makeIcon call
	 * and reused after that.
	 */
	static Class iconClass;

	public static boolean legacyMode;

	public ExtendedLookAndFeel(){
		super();

		if(getMyCurrentTheme()==null)
		{
			setMyCurrentTheme(createMyDefaultTheme());
		}
	}

	public String getID()
	{
		return decodeString("");
	}

	public String getName()
	{
		return decodeString("");
	}

	public String getDescription()
	{
		return decodeString("");
	}

	public boolean isNativeLookAndFeel()
	{
		return false;
	}

	public boolean isSupportedLookAndFeel()
	{
		return true;
	}

	protected void initClassDefaults(UIDefaults table)
	{
		super.initClassDefaults(table);
		// Each call maps a delegate ID to a class name made by prefixing a decoded string to that
		// ID.
		putDefault(table, decodeString(""));
		putDefault(table, decodeString(""));
		putDefault(table, decodeString(""));
		putDefault(table, decodeString(""));
		putDefault(table, decodeString(""));
		putDefault(table, decodeString(""));
		putDefault(table, decodeString(""));
		putDefault(table, decodeString(""));
		putDefault(table, decodeString(""));
		putDefault(table, decodeString(""));


		// Failures are printed and not rethrown, so building the defaults goes on.
		try{
			String theme=decodeString("");

			table.put(decodeString(""),theme);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	public void initComponentDefaults(UIDefaults table)
	{
		// legacyMode is read before the superclass builds its defaults, and the counter update at
		// the end uses this snapshot.
		boolean legacy=legacyMode;
		super.initComponentDefaults(table);
		getClass().getSuperclass();
		ExtendedPopupMenuBorder popupMenuBorder=new ExtendedPopupMenuBorder(this);

		// hidden key: no border there, use this look's menu item border
		BorderUIResource menuItemBorder=new BorderUIResource(table.get(decodeString("")) instanceof Border
				? (Border)(table.get(decodeString(""))) : new ExtendedMenuItemBorder(this));
		// putDefaults takes alternating key and value pairs. The menu selection colors and title
		// font come from the current theme at this moment, so a theme change only reaches these
		// entries when the defaults are rebuilt. The menu item border is wrapped in
		// BorderUIResource so Swing treats it as a look-and-feel default. The table.get values
		// reuse entries the superclass has already installed.
		table.putDefaults(new Object[]{
				decodeString(""),	defaultIconSize,
				decodeString(""), new InsetsUIResource(1,14,1,14),
				decodeString(""), getMenuItemSelectedForeground(),
				decodeString(""), getMenuItemSelectedBackground(),
				decodeString(""), MetalLookAndFeel.getMenuSelectedBackground(),
				decodeString(""), MetalLookAndFeel.getControlTextFont(),
				decodeString(""),new ExtendedMenuItemBorder(this),
				decodeString(""),	getMenuItemSelectedForeground(),
				decodeString(""),	getMenuItemSelectedBackground(),
				decodeString(""),	LookAndFeel.makeIcon((iconClass==null)?(iconClass=loadClass(decodeString(""))):iconClass,decodeString("")),
				decodeString(""),	LookAndFeel.makeIcon((iconClass==null)?(iconClass=loadClass(decodeString(""))):iconClass,decodeString("")),
				decodeString(""),	LookAndFeel.makeIcon((iconClass==null)?(iconClass=loadClass(decodeString(""))):iconClass,decodeString("")),
				decodeString(""),	LookAndFeel.makeIcon((iconClass==null)?(iconClass=loadClass(decodeString(""))):iconClass,decodeString("")),
				decodeString(""),	popupMenuBorder,
				decodeString(""),	getMenuItemSelectedForeground(),
				decodeString(""),	getMenuItemSelectedBackground(),
				decodeString(""),	MetalLookAndFeel.getControlDarkShadow(),
				decodeString(""),		table.get(decodeString("")),
				decodeString(""),	menuItemBorder,
				decodeString(""),	table.get(decodeString("")),
				decodeString(""),		new ColorUIResource(new Color(0xd8d8d8)),
				decodeString(""),		new InsetsUIResource(0,1,0,1),
				decodeString(""),		getTitleTextFont(),
				decodeString(""),		getTitleTextColor(),
				decodeString(""),		Boolean.FALSE,
				decodeString(""),		new InsetsUIResource(2,6,2,6),
				decodeString(""),		new Integer(18)

				});
		if(legacy)
		{
			int x=StringFieldCollector.instanceCount+1;
			StringFieldCollector.instanceCount=x;
		}
	}


	/**
	 * The stored value is a decoded prefix joined with the name. Any exception is printed and
	 * ignored.
	 */
	protected void putDefault(UIDefaults table,String name){
		try{
			table.put(name,
					decodeString(
						""
								)+name);
		}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * The classic check wins first. A system property that starts with a decoded prefix picks
	 * BlueTheme, and anything else falls back to FontTheme.
	 */
	public static BaseTheme createMyDefaultTheme(){
		String sys=PlafHelper.systemProperty(decodeString(""));
		if(PlafHelper.prefersClassicTheme()){
			return new ClassicBlueTheme();
		}
		else if(sys.startsWith(decodeString("")))
		{
			return new BlueTheme();
		}
		else
		{
			return new FontTheme();
		}

	}




	public UIDefaults getDefaults()
	{
		return super.getDefaults();
	}

	protected void initSystemColorDefaults(UIDefaults table)
	{
		super.initSystemColorDefaults(table);
	}



	private Color getTranslucentColor(Color color,int alpha){
		return new Color(color.getRed(),color.getGreen(),color.getBlue(),alpha);
	}

	/**
	 * The new list must be assigned before the calls below, or installTheme would find it null and
	 * call this method again without end. Calling this replaces any earlier list and leaves 26
	 * themes in this order.
	 */
	public static void installDefaultThemes(){
		installedThemes=new ArrayList();
		installTheme(new BaseTheme());
		installTheme(new BlueTheme());
		installTheme(new FontTheme());
		installTheme(new FontSizeTheme());
		installTheme(new BeigeTheme());
		installTheme(new BeigeFontTheme());
		installTheme(new GrayTheme());
		installTheme(new GrayFontTheme());
		installTheme(new TealTheme());
		installTheme(new GreenTheme2());
		installTheme(new BlueTheme2());
		installTheme(new BlueFontTheme());
		installTheme(new BlueSmallFontTheme());
		installTheme(new PurpleTheme());
		installTheme(new PurpleFontTheme());
		installTheme(new FontTheme2());
		installTheme(new OrangeTheme());
		installTheme(new GreenTheme3());
		installTheme(new OrangeTheme2());
		installTheme(new GoldTheme());
		installTheme(new RedTheme());
		installTheme(new PurpleTheme2());
		installTheme(new ClassicBlueTheme());

		installTheme(new MaroonTheme());
		installTheme(new GreenTheme());
		installTheme(new OliveTheme());
	}

	/**
	 * Updates both this class's field and Metal's own current theme, so Metal's color lookups and
	 * the static getters here read the same theme.
	 */
	public static void setMyCurrentTheme(BaseTheme theme){
		currentTheme=theme;
		MetalLookAndFeel.setCurrentTheme(theme);
	}
	/**
	 * On first use the default themes are installed first, so the given theme ends up after those
	 * 26.
	 */
	public static void installTheme(BaseTheme theme){
		if(installedThemes==null){
			installDefaultThemes();
		}
		installedThemes.add(theme);
	}

	/**
	 * This getter and the three below read whichever theme is current at the time of the call.
	 */
	public static ColorUIResource getMenuItemSelectedBackground(){
		return getMyCurrentTheme().getTextHighlightColor();
	}

	public static ColorUIResource getMenuItemSelectedForeground(){
		return getMyCurrentTheme().getHighlightedTextColor();
	}

	public static BaseTheme getMyCurrentTheme(){
		return currentTheme;
	}

	public static ColorUIResource getTitleTextColor(){
			return getMyCurrentTheme().getControlInfo();
	}

	public static FontUIResource getTitleTextFont(){
		return getMyCurrentTheme().getControlTextFont();
	}

	/**
	 * Sorts the shared list in place and returns it, so the insertion order is lost and callers
	 * get the live list, not a copy.
	 */
	public static List getInstalledThemes()
	{
		if(installedThemes==null)
		{
			installDefaultThemes();
		}
		Collections.sort(installedThemes,new ThemeNameComparator());
		return installedThemes;
	}

	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			return ExtendedLookAndFeel.class; // hidden class name: icons resolve against this class
		}
	}

	// Reverses the XOR masking applied to the string constants.
	private static String decodeString(String s)
	{
		char[] chars=s.toCharArray();
		int length=chars.length;
		for(int i=0;i<length;i++)
		{
			int key;
			// The key cycles every five characters: indexes 0, 5 and 10 use 28, and index 7 uses
			// 30. XOR is its own inverse, so the same routine both masks and unmasks.
			switch(i%5)
			{
				case 0:
					key=28;
					break;
				case 1:
					key=51;
					break;
				case 2:
					key=30;
					break;
				case 3:
					key=49;
					break;
				default:
					key=54;
					break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		return new String(chars);
	}

}
