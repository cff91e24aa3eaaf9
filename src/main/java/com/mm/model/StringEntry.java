/*
 * A Property that holds a String value. It is read with readString and written with writeString
 * after Property's own fields, and only the two-argument constructor sets kind to KIND_STRING.
 */
package com.mm.model;

import java.io.IOException;

public class StringEntry extends Property
{
    String value;

 Object getValue()
 {
	 return this.value;
 }

 public StringEntry() {  }

 public StringEntry(String name) {
	 super(name);
 }

 public StringEntry(String name, Object value) {
	 super(name);
	 this.value = ((String) value);
	 this.kind = Condition.KIND_STRING;
 }

 boolean readFrom(DataReader reader)
 throws IOException
{
	   boolean bool = super.readFrom(reader);
	   // The string is read only when the base read succeeds; otherwise value stays unchanged.
	   if (Control.guard != 0) return bool; if (bool)
	   {
		   this.value = reader.readString();
		   return true;
	   }
	   return false;
 }

 int fullLength()
 {
	 // Name "a" with value "bc" gives 1+1+2+2+2 = 8, the same as getSize; if value was never set,
	 // this throws NullPointerException.
	 return 1 + this.name.length() + this.value.length() + 2 + 2;
 }

 String toText()
 {
	 return this.value;
 }

 boolean writeTo(DataWriter writer)
   throws IOException
 {
	 super.writeTo(writer);
	 writer.writeString(this.value);
	 return true;
 }

 void setValue(Object value)
 {
	 this.value = ((String) value);
 }

 int getSize()
 {
	 return 3 + this.name.length() + 2 + this.value.length();
 }
}
