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

	Property(String s) {
		id = 0;
		name = s;
	}

	abstract void setValue(Object obj);

	boolean readFrom(DataReader datareader) throws IOException {
		id = 0;
		name = datareader.readString();
		if (name.length() < 2 && name.length() > 0)
			id = name.charAt(0);
		return true;
	}

	String getDisplayName() {
		if (id != 0)
			return new String(SqlToken.tokens[id].keyword);
		String s = name.toUpperCase();
		return (new StringBuffer()).append(s.substring(0, 1))
				.append(name.substring(1)).toString();
	}

	static Property createById(int i, Object obj) {
		Property property = create(SqlToken.tokens[i].valueKind, new String(
				SqlToken.tokens[i].code), obj);
		if (property != null)
			property.id = i;
		return property;
	}

	static Property create(int i, String s, Object obj) {
		int j = Control.guard;
		Property property;
		// with the guard set each case falls through to the next one
		switch (i) {
		case 2:
			property = new StringEntry(s, obj);
			if (j == 0)
				return property;
		case 3:
			property = new IntEntry(s, obj);
			if (j == 0)
				return property;
		case 4:
			property = new FloatEntry(s, obj);
			if (j == 0)
				return property;
		default:
			property = new IntEntry(s, "");
		}
		return property;
	}

	static Property readEntry(DataReader datareader) throws IOException {
		Property property = create(datareader.readByte(), null, null);
		if (property == null || !property.readFrom(datareader))
			property = null;
		return property;
	}

	boolean writeTo(DataWriter datawriter) throws IOException {
		datawriter.writeByte(kind);
		datawriter.writeString(name);
		return true;
	}

	abstract String toText();

	abstract Object getValue();

	abstract int getSize();
}
