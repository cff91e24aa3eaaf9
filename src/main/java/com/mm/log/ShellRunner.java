package com.mm.log;

import java.io.IOException;

import com.mm.plaf.util.PlafHelper;

/**
 * Convenience wrapper around <code>exec</code> that runs the command through the
 * platform's shell. If the command has an embedded '&', it is prefixed and run
 * as a single command string.
 */
public class ShellRunner 
{
	
  private static     int shellKind;
  private static final int kindWindows  =  0;
  private static final int kindMac = 1;

  private static final String emptyPrefix = "";
  private static final String emptySuffix = "";

  private ShellRunner(){
  }
  
  /**
   * Executes the text passed.
   * @param cmd is the command text you need.
   * @throws IOException contains a description of what went wrong.
   */
  public static void runCommand(String cmd) throws IOException
  {
	String shell = shellPath();
	  
    switch( shellKind ) {

    case kindMac:
    case kindWindows:
      if( cmd.indexOf('&') != -1 ) {

        
        cmd = xorDecode("") + cmd;
        Runtime.getRuntime().exec( cmd );
        return;
      }

      String[] args = new String[]
      {
        shell,
        xorDecode(""),
        xorDecode(""),
        cmd
      };
      Runtime.getRuntime().exec( args );
      return;
    }

    switch( shellKind ) {

    case -1:
      
      ProcessWrapper process = new ProcessWrapper( shell + xorDecode("") + 
        cmd + xorDecode("") );
      try {
        if( process.waitFor() != 0 ) {
          Runtime.getRuntime().exec( new String[] {shell, cmd} );
        }
      }
      catch( InterruptedException x ) {
      	
    	throw new IOException( xorDecode("") + x.getMessage() );
      }
      return;
    }
  }
  
  private static String shellPath()
  {
    switch( shellKind ) {

    case -1:          return xorDecode("");
    case kindWindows: return xorDecode("");
    case kindMac:     return xorDecode("");

    }
    // Just here so code compiles.
	return null;
  }

  static{
	  
    if( PlafHelper.isWindows() )
      shellKind    = kindWindows;
    else if( PlafHelper.isMac() )
      shellKind       = kindMac;
    else shellKind  = -1;
  }

  private static String xorDecode(String value) {  
    char[] chars = value.toCharArray();
    for( int j = 0; j < chars.length; ++ j ) {
      int mask;
      switch( j % 5 ) {
        case 0:  mask = 40;  break;
        case 1:  mask = 62;  break;
        case 2:  mask = 32;  break;
        case 3:  mask = 41;  break;
        default: mask = 120; break;
      }
      chars[j] = (char) (chars[j] ^ mask);
    }

    return new String( chars );  
  }
  
}
