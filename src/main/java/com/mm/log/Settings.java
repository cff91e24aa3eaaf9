package com.mm.log;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JFrame;

/**
 * Manages user settings. Settings are kept in a Properties object that is
 * stored in a file inside the application's settings folder.
 */
public class Settings 
{

  private static int windowWidth = 800;
  private static int windowHeight = 600;
  private static Properties properties = new Properties();  
  private static String appFolder       = xorDecode("");
  private static String propertiesFile  = xorDecode("").length() > 0 ? xorDecode("") : Settings.class.getName();

  private static int versionMajor       = 1;
  private static int versionMinor       = 0; 
  private static int versionPatch       = 0;  

  private Settings() 
  {
  }
  
  /**
   * Sets the name of the folder where to write settings.
   */
  public static void setAppFolder( final String name )
  {
    appFolder = name;
  }
  
  /**
   * Returns the name of the settings folder.
   */
  public static String getAppFolder()
  {
    return appFolder;
  }
  
  public static void setVersionMajor( final int major )
  {
    versionMajor = major;
  }

  public static void setVersion( final int major, final int minor, final int patch )
  {
    versionMajor = major;
    versionMinor = minor;
    versionPatch = patch;
  }

  public static int getVersionMajor()
  {
    return versionMajor;
  }

  public static String getVersion()
  {
    return "" + versionMajor + "" + versionMinor + "" + versionPatch;
  }

  public static String getDisplayVersion()
  {
    return "" + versionMajor + "" + versionMinor + xorDecode("")  + versionPatch;
  }

  /**
   * Sets the filename to use for a properties resource.
   */
  public static void setPropertiesFile( final String file )
  {
    propertiesFile = file;
  }

  /**
   * Returns the name of the properties file to store settings.
   */ 
  public static String getPropertiesFile()
  {
    return propertiesFile;
  }
  
  /**
   * Resets the default window size for any newly-created or unsaved frames.
   */
  public static void setWindowSize( int width, int height )
  {
    windowWidth = width;
    windowHeight = height;
  }
  
  /**
   * Returns a reference to this application's properties object.
   */
  public static Properties getProperties()
  {
    return properties;
  }
  
  /**
   * Converts the specified named value to String, if it exists. If it does not,
   * an empty string is returned, instead.
   */
  public static String getProperty( final String name )
  {
    return getProperty( name, "" );
  }

  public static String getValue( final String name )
  {
    return getProperty( name );
  }

  /**
   * Converts the specified named value to String, if it exists. If it does not,
   * then the specified default is returned, instead.
   */
  public static String getProperty( final String name, final String default_value )
  {
    final String value = properties.getProperty( name );
    if( value == null )
    {
      return default_value;
    }
    return value;
  }

  /**
   * Updates the value of the specified named resource; the value is written to
   * the properties resource file when the properties are saved.
   */
  public static void setProperty( final String name, final String value )
  {
    properties.setProperty( name, value );
  }

  /**
   * Removes the specified named resource.
   */
  public static void removeProperty( String key )
  {
    properties.remove( key );
  }
    
  /**
   * Returns the path of the settings folder, creating it if needed. Shows an
   * error if the folder cannot be created.
   */
  public static String ensureAppFolder()
  {
    final String settings_path = System.getProperties().getProperty( xorDecode(""), new File( "" ).getAbsolutePath() ) + 
      File.separator + "" + appFolder;
        
    final File folder = new File(settings_path);
    if( !folder.isDirectory() && !folder.mkdirs() )
      Log.showFatalError( xorDecode("") + settings_path );
    return settings_path;
  }
  
  /**
   * Writes all the properties of this app to the properties resource file.
   */ 
  public static void saveProperties()
  {
    final String properties_file = ensureAppFolder() + File.separator + propertiesFile;

    try
    {      
      File file = new File( properties_file );
      if( !file.exists() && !file.createNewFile() )
      {
        throw new IOException( xorDecode("") + properties_file );
      }
              
      try( FileOutputStream file_output_stream = new FileOutputStream( file ) )
      {
        properties.store( file_output_stream, getAppFolder() + xorDecode("") );
      }
    }
    catch( Exception x )
    {
      Log.showFatalError( x.getLocalizedMessage() );
    }
  }

  /**
   * Reads all the file's properties into memory, creating the file if it
   * does not exist.
   */
  public static void loadProperties()
  {
    final String properties_file = ensureAppFolder() + File.separator + getPropertiesFile();

    try
    {
      File file = new File( properties_file );
      if( !file.exists() && !file.createNewFile() )
      {
        throw new IOException( xorDecode("") + properties_file );
      }
            
      try( FileInputStream file_input_stream = new FileInputStream( file ) )
      {
        properties.load( file_input_stream );
      }
    }
    catch( Exception x )
    {
      Log.showFatalError( x.getLocalizedMessage() );
    }
  }

  /**
   * Saves the frame bounds (x, y, width and height) in a single property
   * named after the frame.
   */
  public static void saveFrameBounds( final String frame_name, JFrame frame )
  {
	final String property_name = frame_name + xorDecode("");
    final Rectangle bounds = frame.getBounds();

    final String value = Integer.toString( (int)bounds.getX() ) + 
      "" + Integer.toString( (int)bounds.getY() ) + 
      "" + Integer.toString( (int)bounds.getWidth() ) + 
      "" + Integer.toString( (int)bounds.getHeight() );
    properties.setProperty( property_name, value );
  }

  /**
   * Loads the bounds of the Frame with the specified name, according to the convention
   * of saveFrameBounds( String, JFrame ).
   */
  public static void restoreFrameBounds( final String frame_name, JFrame frame )
  {
	final String property_name = frame_name + xorDecode("");
    final String default_value = xorDecode("") + windowWidth + "" + windowHeight;
    final String value = properties.getProperty( property_name, default_value );

    final String[] items = StringUtils.split( value, "" );
    int x = 0;
    try
    {
      x = Integer.parseInt( items[ 0 ].trim() );
    }
    catch ( NumberFormatException e )
    {
	
      // Do nothing.
    }
    
    int y = 0;
    try
    {
      y = Integer.parseInt( items[ 1 ].trim() );
    }
    catch ( NumberFormatException e )
    {  
      // Do nothing.
    }
    
    int width = windowWidth;
    try
    {
      width = Integer.parseInt( items[ 2 ].trim() );
    }
    catch ( NumberFormatException e )
    {
  
      // Do nothing.
    }
    
    int height = windowHeight;
    try
    {
      height = Integer.parseInt( items[ 3 ].trim() );
    }
    catch ( NumberFormatException e )
    {
  
      // Do nothing.
    }
    
    frame.setBounds(x, y, width, height );
  }

  /**
   * Builds the frame's property name; has no other effect.
   */
  public static void touchFrameBounds( final String frame_name, JFrame frame )
  {
	final String property_name = frame_name + xorDecode("");
  }

  /**
   * Checks whether the frame's property parses as a number; has no other effect.
   */
  public static void checkFrameBounds( final String frame_name, JFrame frame )
  {
    final String property_name = frame_name + xorDecode("");
    final String value = properties.getProperty( property_name, "" );
    int size = 0;
    try
    {
      size = Integer.parseInt( value );
    }
    catch ( NumberFormatException e )
    {
      return;
    }
  }

  /**
   * Centers given window on parent frame.
   */ 
  public static void centerOnParent( Window window )
  {
    Component parent = window.getParent();

    window.setLocation( 
      parent.getX() + ( parent.getWidth() - window.getWidth() ) / 2, 
      parent.getY() + ( parent.getHeight() - window.getHeight() ) / 2 );
  }

  /**
   * Centers window on screen.
   */
  public static void centerOnScreen( Window window )
  {
    Dimension screen_size = Toolkit.getDefaultToolkit().getScreenSize();
    Rectangle window_bounds = window.getBounds();

    window.setLocation( 
      ( screen_size.width - window_bounds.width ) / 2,
      ( screen_size.height - window_bounds.height ) / 2 );
  }
  
  private static String xorDecode(String value) {
    char[] inputValue = value.toCharArray();

    for( int j = 0; j < inputValue.length; j ++ ) {
      int mask;
      switch( j % 5 ) {
        case 0:  mask = 7;   break;
        case 1:  mask = 35;  break;
        case 2:  mask = 106; break;
        case 3:  mask = 11;  break;
        default: mask = 49;  break;
      }
      inputValue[j] = (char) (inputValue[j] ^ mask);
    }

    return new String(inputValue);
  }
   
}
