/*
 * Tests whether a message holds a string entry, named by field, whose lowercased value contains
 * text. readFrom and writeTo move text and field as strings, and writeTo puts the kind byte first.
 * encodedSize counts the bytes that writeTo produces. toString builds a parenthesized label by
 * mapping field through SqlToken.lookupKeyword and RecordTableModel.columnLabels.
 */
package com.mm.model;

import java.io.IOException;
import java.util.Vector;

public class Comparison
  implements Condition
{
    String text;
    String field;
    int kind = 2;

 public Comparison()
 {
 }

 public Comparison(String text, String field) {
	 this.text = text;
	 this.field = field;
 }

 public void readFrom(DataReader reader)
   throws IOException
 {
	 // Lowercased so it can be compared with the lowercased entry values in matches.
	 this.text = reader.readString().toLowerCase();
	 this.field = reader.readString();
 }

 public void writeTo(DataWriter writer)
   throws IOException
 {
	 writer.writeByte(this.kind);
	 writer.writeString(this.text);
	 writer.writeString(this.field);
 }

 public boolean matches(Message message)
 {
	 Vector vec = message.getEntries();
	 int size = vec.size();
	 // When Control.guard is nonzero the loop is skipped and the result is bit 0 of the first
	 // entry's kind, so an empty entry vector then throws.
	 if (Control.guard != 0) return (((Property) vec.elementAt(0)).kind & 1) != 0;
	 // true if a string entry with the field's name contains the text
	 for (int i = 0; i < size; i++) {
		 Property prop = (Property) vec.elementAt(i);
		 if ((prop.kind == KIND_STRING) && prop.name.equals(this.field)
				 && (((String) prop.getValue()).toLowerCase().indexOf(this.text) != -1)) return true;
	 }

	 return false;
 }

 public int encodedSize()
 {
	 // Kind byte, then each string behind a 2-byte length; e.g. text "abc" and field "x" give
	 // 1+2+3+2+1 = 9.
	 return 1 + 2 + this.text.length() + 2 + this.field.length();
 }

 public void setValue(Object value)
 {
	 this.text = ((String) value);
 }

 public int typeCode()
 {
	 return 3;
 }

 public Object clone()
 {
	 // kind keeps its default of 2 in the copy.
	 Comparison comp = new Comparison();
	 comp.text = this.text;
	 comp.field = this.field;
	 return comp;
 }

 public String toString()
 {
	 String str = SqlToken.lookupKeyword(this.field);
	 str = (String) RecordTableModel.columnLabels.get(str);
	 if (str == null) {
		 str = SqlToken.lookupKeyword(this.field);
	 }
	 return new StringBuffer().append("(").append(str).append(xorDecode("")).append(this.text).append(")").toString();
 }

 /**
  * XORs each char with one of five keys chosen by its index mod 5, so applying it twice returns
  * the input.
  */
 private static String xorDecode(String s) {
	 char[] array = s.toCharArray();

	 int size = array.length;
	 for (int k = 0; k < size; k++) {
		 int i = k;
		 char c = array[i];
		 int j;
		 switch (k % 5) {
		 case 0:
			   j = 78; break;
		 case 1:
			   j = 52; break;
		 case 2:
			   j = 21; break;
		 case 3:
			   j = 85; break;
		 default:
			 j = 100;
		 }
		 array[i] = ((char)(c ^ j));
	 }
	 return new String(array);
 }
}
