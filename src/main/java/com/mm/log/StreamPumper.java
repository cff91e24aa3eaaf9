/*
 * Copies characters one at a time from a Reader into a shared buffer on the thread that runs it,
 * until end of stream, an exception, or stopPumping clears the running flag. Other threads call
 * drainBuffer to take all text gathered so far and empty the buffer. Appends and drains both lock
 * the buffer, so each character is returned at most once.
 */
package com.mm.log;

import java.io.Reader;

/**
 * Reads a stream <code>Reader</code>. This is to be run in a thread. The
 * data is buffered so that clients can ask what's left to read whenever.
 * If the stream is closed, reading will stop.
 */
public class StreamPumper
implements Runnable
{
  Reader reader;
  StringBuffer buffer = new StringBuffer(512);
  /**
   * Volatile so that stopPumping, called from another thread, is seen by the loop in run.
   */
  volatile boolean running = true;
  Thread thread;
  
  public StreamPumper( Reader reader )
  {
    if( reader == null )
      throw new NullPointerException();
    
    this.reader = reader;
  }
  
  public boolean hasData()
  {
    return buffer.length() > 0;
  }
  
  void stopPumping()
  {
    running = false;
    if( this.thread != null ) synchronized( this )
    {      
      if( this.thread != null ) this.thread.interrupt();
      this.thread = null;
    }
  }
  
  public String drainBuffer()
  {
    synchronized( buffer )
    {
      String result = buffer.toString();
      buffer.setLength( 0 );
      return result;
    }
  }

  public void run()
  {
    thread = Thread.currentThread();
    try
    {      
      while( running )
      {
          int value = reader.read();
          // read returns -1 at end of stream; clearing running here also keeps that value out of
          // the buffer.
          if( value == -1 )          
            running = false;
          if( running )
          {
            synchronized( buffer )
            {
              buffer.append( (char)value );
            }
          }
      }
    }    
    catch( Exception ix )
    {
      System.out.println( xorDecode("") + ix );
    }
  }

  private static String xorDecode(String value) {
    char[] inputValue = value.toCharArray();

    for( int j = 0; j < inputValue.length; j ++ ) {
      int mask;
      switch( j % 5 ) {
        case 0:  mask = 54;  break;
        case 1:  mask = 125; break;
        case 2:  mask = 17;  break;
        case 3:  mask = 31;  break;
        default: mask = 34;  break;
      }
      inputValue[j] = (char) (inputValue[j] ^ mask);
    }

    return new String(inputValue);
  }
}
