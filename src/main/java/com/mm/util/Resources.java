package com.mm.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import com.mm.log.Log;

/** 
 * Wrapper around a <code>ResourceBundle</code> that makes it easier
 * to access the messages in the resource file, to access image
 * resources, and make sure that access happens context-free (ie. the
 * same from a unit test as from the application).
 */

public  class Resources
{
 	private static String        bundleName = xorDecode ("");
    private static ResourceBundle      bundle = null;
    private static Collator            collator = null;
    private static String      imagePath = xorDecode ("");
    static Class loaderClass;
    private static Class resourceClass = initResourceClass();
    private static Object[] availableLocales = null;
	private static byte placeholderImageData [] = {};
    private static Image placeholderImage = Toolkit.getDefaultToolkit().createImage (placeholderImageData);

    private Resources()
    {
    }
 
    public static void setBundleName(String name)
    {
        bundleName = name;
    }

    public static String getBundleName()
    {
        return bundleName;
    }
 
    public static void setImagePath(String path)
    {
        imagePath = path;
    }
    
    /**
     * Changes the current locale. All resources returned will be chosen from 
     * the respective resource file for the chosen locale. The default locale 
     * is returned by Locale.getDefault().
     */
    public static void setLocale (Locale locale)
    {
        Locale.setDefault (locale);
        bundle = null;
		collator = null;
    }

    /** 
     * Reads the default locale of the running jvm. This may be different 
     * from the locale used to read the resources. 
     */ 
    public static Locale getLocale()
    {
       	return Locale.getDefault();
    }
 
    public static Object[] getAvailableLocales()
    {
        if (availableLocales == null)
            availableLocales = Locale.getAvailableLocales();
        return availableLocales;
    }
 
	public static boolean hasResource (String name)
	{
		return resourceClass.getResource (name) != null;
    }
    
	/**
	 * Returns the fully qualified resource bundle name for the given 
	 * base resource bundle name and locale. If a resource bundle with
	 * of the given name and locale does not exist, null is returned.
	 * <p>
	 * Tries names of the following order:
	 * <ol>
	 * <li> name with language and country
	 * <li> name with language
	 * <li> <i>null</i>
	 * </ol>
	 */
	public static String resolveBundleName (String name, Locale locale)
	{
		String resourceName;
		
		resourceName = name + "";
		resourceName += locale.getLanguage();
		resourceName += "";
		resourceName += locale.getCountry();
		resourceName += xorDecode ("");
		if (hasResource (resourceName))
			return resourceName;
		
		resourceName = name + "";
		resourceName += locale.getLanguage();
		resourceName += xorDecode ("");
		if (hasResource (resourceName))
			return resourceName;
		
		return null;
	}
	
	protected static ResourceBundle getBundle()
	{
		if (bundle == null)
			bundle = ResourceBundle.getBundle (getBundleName());
		return bundle;
	}

    /**
     * Returns the appropriate internationalized resource. 
     * <p>Thie locale values are stored in separate resource files, one per each 
     * supported locale. 
     * 
     * @param key          key of the text 
     */
	public static String getText (String key)
    {
        String val = lookupString (key);
        
        if (val == null)
        {
            val = xorDecode ("") + key + " ";
			Log.debugPrint(xorDecode ("") + key);
        }
        return val;
    }

    public static char getChar (String key)
    {
        String val = getText (key);
        return val.charAt (0);
    }

    /**
     * A lower-level string lookup. Returns null if the key is not found. 
     */
    protected static String lookupString (String key)
    {
        String val = null;
        
        try
        {
            ResourceBundle bundle = null;
            
            bundle = getBundle();
            val = bundle.getString (key);
        }
        catch ( MissingResourceException e)
        {
       		if (bundle != null) // a missing (hidden-name) bundle is not reported on every lookup
       			Log.reportException (e);
        }
        return val;
    }

    /**
     * Formats a message according to the locale. The {n} place holders in 
     * the message are replaced by the formatting arguments. 
     * 
     * @param key          key of the message 
     * @param aTextArgument first text argument 
     */
    public static String formatMessage (String key, Object aTextArgument)
    {
        Object [] arguments = {aTextArgument};

        return formatMessage (key, arguments);
    }

    public static String formatMessage (String key, Object aTextArgument1,
        Object aTextArgument2)
    {
        Object [] arguments = {aTextArgument1, aTextArgument2};

        return formatMessage (key, arguments);
    }

    public static String formatMessage (String key, Object aTextArgument1,
        Object aTextArgument2, Object aTextArgument3)
    {
        Object [] arguments = {aTextArgument1, aTextArgument2, aTextArgument3};

        return formatMessage (key, arguments);
    }

	/**
	 * Formats a message according to the locale. The {n} place holders in 
	 * the message are replaced by the formatting arguments. 
	 * 
	 * @see MessageFormat
	 */
	public static String formatMessage (String key, Object [] arguments)
	{
		String text = lookupString (key);
		if (text != null)
		{
			java.text.MessageFormat messageFormat;
			
			messageFormat = new java.text.MessageFormat (text);
			text = messageFormat.format (arguments);
		}
		else
			text = xorDecode ("") + key + " ";
	
		return text;
	}
	
    public static Image loadImage (String imageName)
    {
        String fullImageName = imagePath + imageName;
        Image image = null;
        
        URL url = resourceClass.getResource (fullImageName);
        
        if (url != null)
            image = Toolkit.getDefaultToolkit().createImage (url);
        else
            Log.reportException(new Exception (xorDecode ("") + fullImageName));
            
        if (image == null)
            image = placeholderImage;
        return image;
    }

    /**
     * Loads an icon using the given path. 
     * 
     * @return     {@link javax.swing.ImageIcon ImageIcon}
     * 
     * @param imageName    path name of the image file 
     * @param description   Tool tip to accompany the icon 
     * @see javax.swing.ImageIcon
     */
    public static ImageIcon loadIcon (String imageName, String description)
    {
        Image image = loadImage (imageName);
        return new ImageIcon (image, description);
    }

    public static ImageIcon loadIcon (String imageName)
    {
       return loadIcon (imageName, imageName);
    }

    /**
     * Return a stream to the resource specified by the name. 
     */
    public static InputStream openResource (String name)
    {
        return resourceClass.getResourceAsStream (name);
    }
	
 	public static Collator getCollator()
    {
		if (collator == null)
		{
			collator = Collator.getInstance (getLocale());
		}
		return collator;
    }
    
   	public static final boolean copyResource (String shortName)
   	{
   		return copyResource (shortName, 0, null);
   	}
   	
   	public static final boolean copyResource (String shortName, long fileSize)
   	{
   		return copyResource (shortName, fileSize, null);
   	}
   	
	/** 
	 * Copies a resource from the specified name into the given file object 
	 * if the file does not exist, or the existing file is not of the 
	 * same length as the given one. 
	 * 
	 * @param shortName name of existing resource 
	 * @param fileSize expected length of the file 
	 * @param path location of the file 
	 * @return true if the file already has the expected length or the 
	 *         resource is copied into the given file 
	 *         false if anything prevented a copy 
	 */ 
   	public static final boolean copyResource (String shortName, long fileSize, String path)
   	{
		boolean retval  = false;
		File    newFile = null;
		InputStream iStream = null;
		FileOutputStream fileStream = null;
		String fileName = shortName;
	
		if (path != null)
			fileName = path + File.separator + shortName;

		newFile = new File (fileName);
		if ( !newFile.exists() || newFile.length() != fileSize)
		{
			if (resourceClass.getClassLoader() == null)
			{
				iStream = ClassLoader.getSystemResourceAsStream (shortName);
			}
			else
			{
				iStream = resourceClass.getClassLoader().getResourceAsStream (shortName);
			}
			
			if (iStream != null)
			{
				try
				{

					fileStream = new FileOutputStream (newFile);
					int datum;

					while ( (datum = iStream.read()) != -1)
					{
						fileStream.write (datum);
				}
					
					iStream.close();
					fileStream.close();
					retval = true;
				}
				catch (FileNotFoundException fileErr)
				{
					newFile.delete();
					retval = false;
				}
				catch (IOException streamErr)
				{
					newFile.delete();
					retval = false;
				}
				finally
				{
					try
					{
						if (iStream != null)
							iStream.close();
						if (fileStream != null)
							fileStream.close();
					}
					catch (IOException ioErr)
					{
						retval = false;
					}
				}
			}
		}
		else
		{
			retval = true;
		}
		
		return retval;
	}
	
	/**
	 * Loads the specified library.
	 * 
	 * @param libName library name
	 * @throws		MissingResourceException	thrown if the library could not be loaded
	 */
	public static void loadNativeLibrary (String libName) throws MissingResourceException
	{
		try
		{
			System.loadLibrary (libName);
		}
		catch (UnsatisfiedLinkError e)
		{
			throw new MissingResourceException (e.getMessage(), libName, libName);
		}
	}

	
	static Class loadClassByName(String className) {
	    try {
	        return Class.forName(className);
	    } catch (final ClassNotFoundException e) {
	        return Resources.class; // hidden class name: resolve resources against this class
	    }
	}

	private static Class initResourceClass() 
	{   
	    if (CollectorConfig.skipChecks == 0) 
	    {
	        if ( loaderClass == null )
	            loaderClass = loadClassByName(xorDecode (""));
	    }
											
		return loaderClass;	  
	}
	
	private static String xorDecode(String input) 
	{
	    final char[] characters = input.toCharArray();
	
	    for (int i = 0, cLength = characters.length; i < cLength; i++) 
	    {
	        characters[i] = (char) (characters[i] ^ ( switch (i % 5) {
	            case 0 -> 0x72;
	            case 1 -> 0x13;
	            case 2 -> 0x46;
	            case 3 -> 0x33;
	            default -> 0x32;
	        }));
	    }
	
	    return new String(characters);
	}

}
