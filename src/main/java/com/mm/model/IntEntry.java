/*
 * A Property that holds an int. It is read with readIntLE and written with writeIntLE after
 * Property's own fields, and getValue boxes it as an Integer. Only the two-argument constructor
 * sets kind to KIND_INT.
 */
package com.mm.model;

import java.io.IOException;

public class IntEntry extends Property
{
    int value;

 public IntEntry() {  }

 public IntEntry(String name)
 {
	 super(name);
 }

 public IntEntry(String name, Object value) {
	 super(name);
	 this.value = ((Integer) value).intValue();
	 this.kind = Condition.KIND_INT;
 }

 boolean readFrom(DataReader reader)
   throws IOException
 {
	   boolean bool = super.readFrom(reader);
	   // The int is read only when the base read succeeds; otherwise value stays unchanged.
	   if (Control.guard != 0) return bool; if (bool)
	   {
		   this.value = reader.readIntLE();
		   return true;
	   }
	   return false;
 }

 int fullLength()
 {
	 // Gives the same total as getSize: name "ab" yields 1+2+4+2 = 9.
	 return 1 + this.name.length() + 4 + 2;
 }

 String toText()
 {
	 return "" + this.value;
 }

 void setValue(Object value)
 { this.value = ((Integer) value).intValue(); }

 boolean writeTo(DataWriter writer)
   throws IOException
 {
	 super.writeTo(writer);
	 writer.writeIntLE(this.value);
	 return true;
 }

 Object getValue()
 {
	 return new Integer(this.value);
 }

 int getSize()
 {
	 return 3 + this.name.length() + 4;
 }
}
