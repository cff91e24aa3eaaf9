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
		 while ((Control.getReader(this.parser) != null) && (!isInterrupted())) {
			 int tag = Control.getReader(this.parser).readByte();
			 if (isInterrupted()) break;
			 // only tag -29 starts a length-prefixed packet; other tags are just logged
			 if (tag != -29) {
				 Log.debugPrint(new String(new StringBuffer().append("").append((char)tag).append("(").append(tag).append(")").toString()));
				 continue;
			 }
			 int size = Control.getReader(this.parser).readIntLE();
			 if (isInterrupted()) break;
			 if (size >= 1)
				 this.parser.dispatch(Control.getReader(this.parser).readByte(), size - 1, Control.getReader(this.parser));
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
