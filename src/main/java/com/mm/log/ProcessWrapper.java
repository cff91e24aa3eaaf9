package com.mm.log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Wraps a <code>Process</code> object. Specifically, this simplifies
 * reading of the input and output streams of the wrapped process. 
 * It also provides additional management functionality of a process.
 */
public class ProcessWrapper
{
  Process         process;
  StreamPumper    stdoutReader;
  StreamPumper    stderrReader;
  OutputStream    stdinStream;
  
  
  public ProcessWrapper( String command )
    throws IOException
  {
    process = Runtime.getRuntime().exec( command );
    startStreams();
  }

  public ProcessWrapper( String command, File directory )
    throws IOException
  {
    process = Runtime.getRuntime().exec( command, null, directory );
    startStreams();
  }

  public ProcessWrapper( String command, String[] environment ) 
    throws IOException
  {  
    process = Runtime.getRuntime().exec( command, environment );      
    startStreams();
  }

  public ProcessWrapper( String[] command ) 
    throws IOException
  {  
    process = Runtime.getRuntime().exec( command );
    startStreams();
  }

  public ProcessWrapper( String[] command, String[] environment )
    throws IOException  
  {
    process = Runtime.getRuntime().exec( command, environment );
    startStreams();
  }
  
  private final void startStreams()
  {
    stdoutReader     = new StreamPumper( new InputStreamReader( new BufferedInputStream(process.getInputStream())) );
    new Thread(stdoutReader).start();
    stderrReader     = new StreamPumper( new InputStreamReader( new BufferedInputStream(process.getErrorStream())) );
    new Thread(stderrReader).start();
    stdinStream      = new BufferedOutputStream( process.getOutputStream() );
  }
  
  /**
   * Returns all of the output left in the stream.
   */ 
  public String readOutput()
  {
    return stdoutReader.drainBuffer();
  }
  
  /**
   * Returns all of the error output left in the stream.
   */ 
  public String readErrors()
  {
    return stderrReader.drainBuffer();
  }
  
  /**
   * Writes this string to the underlying process' input
   * stream.
   */
  public void write( String value )
    throws IOException
  {
    stdinStream.write( value.getBytes() );
    stdinStream.flush();
  }
  
  public int waitFor()
    throws InterruptedException
  {
    return process.waitFor();
  }
  
  public int exitValue()
  {
    return process.exitValue();
  }
  
  public void destroy()
  {
    process.destroy();
  }
}
