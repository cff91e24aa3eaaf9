package com.mm.log;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Host-related utilities. Convenience class that translates between
 * strings to ip-addresses, string formatting, and validation.
 */
public class HostUtil
{
  private static int bufferSize = 15;
  private HostUtil() {
  }

  /**
   * Yes or no, is this host local to this machine?
   * @param ip_address is the host name or IP address.
   * @return true if yes
   */ 
  public static boolean isLocalHost( String ip_address ) 
    throws UnknownHostException
  {
    if( 
      ip_address.equals(  xorDecode("")) || 
      ip_address.startsWith( xorDecode("")) 
    ) return true;
    
    // Get address of the host.
    InetAddress[] address_list = InetAddress.getAllByName( ip_address );

    // Getting information about this host.
    InetAddress local_host = InetAddress.getLocalHost();

    // Iterate through host addresses and compare them to current.
    for( int i = 0; i < address_list.length; i ++ )
      if( address_list[i].equals( local_host ) )
        return true;

    return false;
  }

  
  /**
   * Looks up the IP address belonging to a host by host name.
   * @param host is the host name.
   * @return returns IP address
   */ 
  public static String resolveHostAddress( String host ) 
    throws java.net.UnknownHostException
  {
    return InetAddress.getByName( host ).getHostAddress();
  }

  /**
   * Parses ipv4 string of form a.b.c.d -> 32 bit integer where d is defined as high 8 bits, etc.
   * @param address is the string buffer of the address.
   * @return integer value of IPv4 address, or 0 if it is not valid
   */ 
  public static int parseIpv4( String address )
  {
    // Retrieve items forming the address.
    String[] items = StringUtils.split( address, "" );
    int address_number = 0;

    // There should be 4 components of form 4.3.2.1.
    if( items.length != 4 )
      return 0;

    try {
      // Build an address by putting into a larger integer.
      for( int i = 0; i < 4; i ++ ) {
        int item = Integer.parseInt( items[i] );
        if( item < 0 || item > 255 )
          return 0;
        // First item goes into lower-most 8 bits, second into 9-16.
        address_number |= item << ( i * 8 );
      }
      return address_number;
    }
    catch( NumberFormatException x ) {
    }

    return 0;
  }
  
  /**
   * Formats a 32 bit IPv4 number as a four-part string, lowest 8 bits first.
   * @param ip_number is the numeric address.
   * @return string where the high 8 bits are the last part.
   */ 
  public static String formatIpv4( long ip_number )
  {
    StringBuffer buffer = new StringBuffer( bufferSize );
    buffer.append( ip_number & 0xff );  
    buffer.append( ""  );
    buffer.append( ( ip_number >> 8) & 0xff );
    buffer.append( ""  );
    buffer.append( ( ip_number >> 16) & 0xff );
    buffer.append( ""  );
    buffer.append( ( ip_number >> 24) & 0xff );
    return buffer.toString();    
  }

  private static String xorDecode(String value) {
    char[] inputValue = value.toCharArray();

    for( int j = 0; j < inputValue.length; j ++ ) {
      int mask;
      switch( j % 5 ) {
        case 0:  mask = 42; break;
        case 1:  mask = 92; break;
        case 2:  mask = 69; break;
        case 3:  mask = 12; break;
        default: mask = 66; break;
      }
      inputValue[j] = (char) (inputValue[j] ^ mask);
    }

    return new String(inputValue);
  }
  
}
