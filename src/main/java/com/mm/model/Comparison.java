package com.mm.model;

import java.io.IOException;
import java.util.Vector;

public class Comparison
  implements Condition
{
    String column;
    String operand;
    int kind = 2;

 public Comparison()
 {
 }

 public Comparison(String column, String operand) {
	 this.column = column;
	 this.operand = operand;
 }

 public void readFrom(DataReader reader)
   throws IOException
 {
	 this.column = reader.readString().toLowerCase();
	 this.operand = reader.readString();
 }

 public void writeTo(DataWriter writer)
   throws IOException
 {
	 writer.writeByte(this.kind);
	 writer.writeString(this.column);
	 writer.writeString(this.operand);
 }

 public boolean matches(Message message)
 {
	 Vector vec = message.getEntries();
	 int size = vec.size();
	 if (Control.guard != 0) return (((Property) vec.elementAt(0)).kind & 1) != 0;
	 // true if a string entry with the operand's name contains the column text
	 for (int i = 0; i < size; i++) {
		 Property prop = (Property) vec.elementAt(i);
		 if ((prop.kind == KIND_STRING) && prop.name.equals(this.operand)
				 && (((String) prop.getValue()).toLowerCase().indexOf(this.column) != -1)) return true;
	 }

	 return false;
 }

 public int encodedSize()
 {
	 return 1 + 2 + this.column.length() + 2 + this.operand.length();
 }

 public void setValue(Object value)
 {
	 this.column = ((String) value);
 }

 public int typeCode()
 {
	 return 3;
 }

 public Object clone()
 {
	 Comparison comp = new Comparison();
	 comp.column = this.column;
	 comp.operand = this.operand;
	 return comp;
 }

 public String toString()
 {
	 String str = SqlToken.lookupKeyword(this.operand);
	 str = (String) RecordTableModel.columnLabels.get(str);
	 if (str == null) {
		 str = SqlToken.lookupKeyword(this.operand);
	 }
	 return new StringBuffer().append("(").append(str).append(xorDecode("")).append(this.column).append(")").toString();
 }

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
