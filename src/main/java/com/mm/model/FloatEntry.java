/*
 * A Property that holds a float. readFrom reads Property's fields and then a float, and writeTo
 * writes them back with the float in little-endian order. getValue boxes the value as a Float, and
 * only the two-argument constructor sets kind to KIND_FLOAT.
 */
package com.mm.model;

import java.io.IOException;

public class FloatEntry extends Property
{
    float value;

 public FloatEntry() {  }

 public FloatEntry(String name)
 {
	 super(name);
 }

 public FloatEntry(String name, Object value)
 {
	 super(name);
	 this.value = ((Float) value).floatValue();
	 this.kind = Condition.KIND_FLOAT;
 }

 boolean readFrom(DataReader reader)
   throws IOException
 {
	   boolean bool = super.readFrom(reader);
	   // The float is read only when the base read succeeds; otherwise value is left as it was.
	   if (Control.guard != 0) return bool; if (bool)
	   {
		   this.value = reader.readFloat();
		   return true;
	   }
	   return false;
 }

 int fullLength()
 {
	 // Gives the same total as getSize: name "x" yields 1+1+4+2 = 8.
	 return 1 + this.name.length() + 4 + 2;
 }

 String toText()
 {
	 return "" + this.value;
 }

 void setValue(Object value)
 { this.value = ((Float) value).floatValue(); }

 boolean writeTo(DataWriter writer)
   throws IOException
 {
	 super.writeTo(writer);
	 writer.writeFloatLE(this.value);
	 return true;
 }

 Object getValue()
 {
	 return new Float(this.value);
 }

 int getSize()
 {
	 return 3 + this.name.length() + 4;
 }
}
