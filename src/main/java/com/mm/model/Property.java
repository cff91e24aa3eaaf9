/*
 * Base of a named, typed entry in a Message. create maps a Condition kind code to a StringEntry,
 * IntEntry or FloatEntry. readEntry rebuilds an entry by reading that kind byte and then letting
 * readFrom read the name, the same order writeTo uses. A non-zero id links the entry to a
 * SqlToken, whose keyword then serves as the display name.
 */
package com.mm.model;

import java.io.IOException;

public abstract class Property {

	int id;

	String name;

	int kind;

	public static final int TYPE_BYTE = 0;

	public static final int TYPE_SHORT = 1;

	public static final int TYPE_INT = 2;

	public static final int TYPE_LONG = 3;

	public static final int TYPE_FLOAT = 4;

	public static final int TYPE_DOUBLE = 5;

	public static final int TYPE_STRING = 6;

	public static final int TYPE_BOOLEAN = 7;

	public Property() {
	}

	Property(String name) {
		id = 0;
		this.name = name;
	}

	abstract void setValue(Object obj);

	boolean readFrom(DataReader reader) throws IOException {
		id = 0;
		name = reader.readString();
		// A one-character name is taken as a token index, and its character code becomes id;
		// longer and empty names keep id 0.
		if (name.length() < 2 && name.length() > 0)
			id = name.charAt(0);
		return true;
	}

	String getDisplayName() {
		if (id != 0)
			return new String(SqlToken.tokens[id].keyword);
		// Upper-cases only the first character, so speed becomes Speed; name must not be empty, or
		// substring throws.
		String s = name.toUpperCase();
		return (new StringBuffer()).append(s.substring(0, 1))
				.append(name.substring(1)).toString();
	}

	static Property createById(int tokenId, Object value) {
		Property property = create(SqlToken.tokens[tokenId].valueKind, new String(
				SqlToken.tokens[tokenId].code), value);
		if (property != null)
			property.id = tokenId;
		return property;
	}

	static Property create(int kind, String name, Object value) {
		int j = Control.guard;
		Property property;
		// with the guard set each case falls through to the next one
		switch (kind) {
		case Condition.KIND_STRING:
			property = new StringEntry(name, value);
			if (j == 0)
				return property;
		case Condition.KIND_INT:
			property = new IntEntry(name, value);
			if (j == 0)
				return property;
		case Condition.KIND_FLOAT:
			property = new FloatEntry(name, value);
			if (j == 0)
				return property;
		default:
			// An unknown kind code still yields an IntEntry, built with a String argument instead
			// of the given value.
			property = new IntEntry(name, "");
		}
		return property;
	}

	static Property readEntry(DataReader reader) throws IOException {
		Property property = create(reader.readByte(), null, null);
		// An entry whose readFrom returns false is discarded, and null is returned.
		if (property == null || !property.readFrom(reader))
			property = null;
		return property;
	}

	boolean writeTo(DataWriter writer) throws IOException {
		writer.writeByte(kind);
		writer.writeString(name);
		return true;
	}

	abstract String toText();

	abstract Object getValue();

	abstract int getSize();
}
