package com.mm.log;

import com.app.gui.Launcher;
import com.app.gui.MainWindow;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Messaging utility - tells people when things go wrong through console
 * and dialog messages. It can also display exceptions so we don't need to
 * do all that typing.
 * 
 * Console output depends on a "debug enabled" flag; dialogs are shown
 * whenever a component to show them on is available.
 */ 
public class Log 
{

  private static boolean debugEnabled = false;
  private static int lineLength = 0;
  private static final int maxLineLength = 80;

  private Log() {
  }

  /**
   * Shows a fatal error message and exits the application. The message is shown
   * in a dialog if the main frame exists, otherwise it is printed to stdout.
   * @param invoking_object is the parent component of the dialog; may be null.
   * @param message is the message text to show.
   */
  public static void showFatalError( Component invoking_object, String message )
  {
    Component window = getMainFrame();

    if( window != null ) {
      window = invoking_object;
      JOptionPane.showMessageDialog( window, 
                                    
          message + "\n" +
        xorDecode(""), xorDecode(""),
        JOptionPane.ERROR_MESSAGE );

      // Close if something happened while initializing.
      System.exit( -1 );
    }
    else {
      System.out.println( xorDecode("") + 
        message + "\n" +
        xorDecode("") );

      // Close if something happened while initializing.
      System.exit( -1 );
    }
  }

  /**
   * Like showFatalError( Component, String ) but without a parent component.
   * @param message is the message format.
   */
  public static void showFatalError( String message )
  {
    showFatalError( null, message );
  }

  /**
   * Displays exception message in frame.
   * @param e is exception object
   */
  public static void reportException( Exception e )
  {
    reportException( e, getMainFrame() );
  }

  /**
   * Prints exception's stack trace if debug enabled and messages the exception.
   * @param e is exception object.
   * @param frame is the frame context in which to display the message.
   */
  public static void reportException( Exception e, Component frame )
  {
    if( debugEnabled )
      e.printStackTrace();

    if( frame != null )
      JOptionPane.showMessageDialog( frame, e.toString(), xorDecode(""), 
        JOptionPane.ERROR_MESSAGE );
  }

  /**
   * Logs message to user if debug enabled.
   * @param message is the message format.
   */
  public static void logMessage( String message )
  {
    logMessage( message, getMainFrame() );
  }

  /**
   * Logs message to user if debug enabled. In addition, messages the
   * log message with_component if there is one.
   * @param message is the message format
   * @param with_component is the component that this message belongs to.
   */
  public static void logMessage( 
    String message, Component with_component )
  {
    if( debugEnabled )
      System.out.println( xorDecode("") + message );

    if( with_component != null )      
      JOptionPane.showMessageDialog( 
        with_component, message.toString(), xorDecode(""), JOptionPane.ERROR_MESSAGE );    
  }

  /**
   * References the application window for messages.
   * @return the main application frame.
   */
  protected static MainWindow getMainFrame() 
  {
    return Launcher.getFrame();
  }

  /**
   * Prints line of chars to dump. This is typically used to show the
   * interim status of a long-running operation.
   */ 
  public static void debugPrint( String line ) 
  {
    if( debugEnabled ) {

      // Hack to get lines to wrap on long strings.
      lineLength += line.length();
      if( lineLength >= maxLineLength ) {
        System.out.print( "\n" );
        lineLength = 0;
      }

      System.out.print( line );
    }
  }

  /**
   * Enables and disables debugging output to stdout.
   * @param new_state is the new value, true if should show messages.
   */
  public static void setDebugEnabled( boolean new_state )
  {
    debugEnabled = new_state;
  }

  /**
   * Is debugging enabled?
   * @return true if yes
   */
  public static boolean isDebugEnabled()
  {
    return debugEnabled;
  }

  private static String xorDecode(String value) {
    char[] inputValue = value.toCharArray();

    for( int j = 0; j < inputValue.length; j ++ ) {
      int mask;
      switch( j % 5 ) {
        case 0:  mask = 27;  break;
        case 1:  mask = 29;  break;
        case 2:  mask = 19;  break;
        case 3:  mask = 112; break;
        default: mask = 48;  break;
      }
      inputValue[j] = (char) (inputValue[j] ^ mask);
    }

    return new String(inputValue);
  }
  
}
