package com.mm.model;

import com.mm.log.Log;
import java.io.IOException;

class ReaderThread extends Thread
{
    private final Control parser;

 ReaderThread(Control parser)
 {
	 this.parser = parser;
 }

 public void run()
 {
	 try
	 {
		 DataReader in;   // read once a frame: closing the link nulls the field, and a read then fails with an IOException
		 while (((in = Control.getReader(this.parser)) != null) && (!isInterrupted())) {
			 int tag = in.readByte();
			 if (isInterrupted()) break;
			 // only tag -29 starts a length-prefixed packet; other tags are just logged
			 if (tag != -29) {
				 Log.debugPrint(new String(new StringBuffer().append("").append((char)tag).append("(").append(tag).append(")").toString()));
				 continue;
			 }
			 int size = in.readIntLE();
			 if (isInterrupted()) break;
			 if (size >= 1)
				 this.parser.dispatch(in.readByte(), size - 1, in);
		 }
	 }
	 catch (IOException e)
	 {
		 this.parser.readerStopped(true);
		 return;
	 }
	 this.parser.readerStopped(false);
 }
}
