/*
 * Accepts a message when any string-kind entry contains the filter text, ignoring the case of the
 * entry value. The text comes from the constructor, setValue or readFrom, and writeTo writes it
 * back after the type byte.
 */
package com.mm.model;

import java.io.IOException;
import java.util.Vector;

public class SubstringFilter implements Condition {

	String text;

	int typeCode;

	public SubstringFilter() {
		typeCode = 1;
	}

	public SubstringFilter(String text) {
		typeCode = 1;
		this.text = text;
	}

	@Override
	public void readFrom(DataReader reader) throws IOException {
		// Only this path lowercases the text. matches lowercases just the entry value, so text set
		// through the constructor or setValue is compared as given against lower-case entry text.
		text = reader.readString().toLowerCase();
	}

	@Override
	public void writeTo(DataWriter writer) throws IOException {
		writer.writeByte(typeCode);
		writer.writeString(text);
	}

	@Override
	public boolean matches(Message message) {
		int i = Control.guard;
		Vector vector = message.getEntries();
		int index = 0;
		int count = vector.size();
		for (boolean check = i == 0;; check = true) {
			if (check && index >= count)
				return false;
			Property property = (Property) vector.elementAt(index);
			int kind = property.kind;
			if (i == 0) {
				// With Control.guard at zero, the first string entry containing the text gives
				// true; no match, or no entries, gives false.
				if (kind == KIND_STRING && ((String) property.getValue()).toLowerCase().indexOf(text) != -1)
					return true;
			} else if (kind != KIND_STRING) {
				return true;
			}
			index++;
		}
	}

	public int encodedSize() {
		// Three fixed bytes plus one per character, so text abc gives 6.
		return 3 + text.length();
	}

	@Override
	public void setValue(Object obj) {
		text = (String) obj;
	}

	@Override
	public int typeCode() {
		return 10;
	}

	@Override
	public Object clone() {
		SubstringFilter copy = new SubstringFilter();
		copy.text = text;
		return copy;
	}

	@Override
	public String toString() {
		return text;
	}
}
