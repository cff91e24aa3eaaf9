/*
 * Holds one record: a 16-byte digest, a timestamp, a sequence number and a list of named Property
 * entries. Entries are looked up by name and, optionally, by the class of their value. Setters
 * update the first match of that class and some of them otherwise append a new entry; getters fall
 * back to 0 or null when nothing matches. Methods ending in ById turn a SqlToken index into that
 * token's code string and then use the name-based form.
 */
package com.mm.model;

import java.util.Enumeration;
import java.util.Vector;

public class Message {

	public static final int BLOCK_SIZE = 16;

	private byte digest[];

	private long timestamp;

	private int sequence;

	private Vector entries;

	public Vector getEntries() {
		return entries;
	}

	public Message() {
		digest = new byte[16];
		entries = new Vector();
	}

	public static String toHex(byte bytes[]) {
		int i = Control.guard;
		byte hex[] = new byte[bytes.length * 2];
		// With Control.guard at zero, each byte becomes the last two characters of
		// Integer.toHexString, which sign-extends negatives: byte -1 gives ffffffff and so ff,
		// byte 10 gives a and so 0a, and byte 0 gives 00.
		for (int j = 0, check = i != 0 ? 0 : 1;; j++, check = 1) {
			String s;
			if (check != 0 && j >= bytes.length) {
				s = new String(hex);
				if (i == 0)
					return s;
			} else {
				s = Integer.toHexString(bytes[j]);
			}
			if (i == 0 && s.length() >= 2) {
				hex[2 * j] = (byte) s.charAt(s.length() - 2);
				hex[2 * j + 1] = (byte) s.charAt(s.length() - 1);
			} else if (s.length() == (i == 0 ? 1 : 2)) {
				hex[2 * j] = 48;
				hex[2 * j + 1] = (byte) s.charAt(s.length() - 1);
				if (i != 0) {
					hex[2 * j] = 48;
					hex[2 * j + 1] = 48;
				}
			} else {
				hex[2 * j] = 48;
				hex[2 * j + 1] = 48;
			}
		}
	}

	public static byte[] fromHex(String s) {
		// Each pair of characters is parsed base 16 and narrowed to a byte, so ff gives -1; an odd
		// trailing character is ignored and a non-hex pair throws NumberFormatException.
		byte bytes[] = new byte[s.length() / 2];
		int i = s.length() / 2;
		for (int j = 0; j < i; j++)
			bytes[j] = (byte) Integer.parseInt(
					s.substring(2 * j, 2 * j + 2), 16);

		return bytes;
	}

	boolean addIfAbsent(String name, int tokenId) {
		// Returns false and leaves the list alone when an entry with this name already exists,
		// whatever its value type.
		if (findEntry(name) == null) {
			addEntry(Property.createById(tokenId, name));
			return true;
		} else {
			return false;
		}
	}

	void addEntry(Property property) {
		entries.add(property);
	}

	public void setById(int tokenId, Object value) {
		// Updates an existing entry whose value has the same class, or else appends a new entry
		// built from the token.
		if (!setValue(new String(SqlToken.tokens[tokenId].code), value))
			addEntry(Property.createById(tokenId, value));
	}

	public void setOrAddWithType(String name, Object value, int kind) {
		if (!setValue(name, value))
			addEntry(Property.create(kind, name, value));
	}

	public boolean setValue(String name, Object value) {
		// Passing the new value makes findEntry match only an entry whose current value has the
		// same class. An Integer therefore never overwrites a String entry of that name, and the
		// method returns false.
		Property property = findEntry(name, value);
		if (property != null) {
			property.setValue(value);
			return true;
		} else {
			return false;
		}
	}

	public float getFloat(String name) {
		// The Float probe restricts the search to entries holding a Float; a missing entry or a
		// null value yields 0.
		Property property = findEntry(name, new Float(0));
		Float value = property != null ? (Float) property.getValue() : null;
		if (value != null)
			return value.floatValue();
		else
			return 0.0F;
	}

	public float getFloatById(int tokenId) {
		return getFloat(new String(SqlToken.tokens[tokenId].code));
	}

	public int getInt(String name) {
		Property property = findEntry(name, new Integer(0));
		Integer integer = property != null ? (Integer) property.getValue() : null;
		if (integer != null)
			return integer.intValue();
		else
			return 0;
	}

	public int getIntById(int tokenId) {
		return getInt(new String(SqlToken.tokens[tokenId].code));
	}

	public void setInt(String name, int value) {
		// Unlike setById, this only updates an existing Integer entry and adds nothing when none
		// exists.
		setValue(name, new Integer(value));
	}

	public void setIntById(int tokenId, int value) {
		setInt(new String(SqlToken.tokens[tokenId].code), value);
	}

	public Property findEntry(String name) {
		return findEntry(name, null);
	}

	// The hidden names are all empty, so an entry is found by its name and, where given, the type of its value
	Property findEntry(String name, Object value) {
		for (Enumeration enumeration = entries.elements(); enumeration
				.hasMoreElements();) {
			Property property = (Property) enumeration.nextElement();
			// The first match in insertion order wins; name must not be null, since equals is
			// called on it.
			if (name.equals(property.name) && (value == null || value.getClass().isInstance(property.getValue())))
				return property;
		}

		return null;
	}

	public String getString(String name) {
		Property property = findEntry(name);
		if (property != null)
			return property.toText();
		else
			return null;
	}

	public Object getValue(String name) {
		Property property = findEntry(name);
		if (property != null)
			return property.getValue();
		else
			return null;
	}

	public Object getValueById(int tokenId) {
		return getValue(new String(SqlToken.tokens[tokenId].code));
	}

	public void removeEntry(String name) {
		// A missing name passes null to Vector.remove, which then changes the list only if it
		// holds a null element.
		Property property = findEntry(name);
		entries.remove(property);
	}

	public void removeById(int tokenId) {
		removeEntry(new String(SqlToken.tokens[tokenId].code));
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public byte[] getDigest() {
		return digest;
	}

	public void setDigest(byte bytes[]) {
		// Copies into the existing 16-byte array. A longer argument throws
		// ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining bytes as they
		// were.
		for (int j = 0; j < bytes.length; j++)
			digest[j] = bytes[j];

	}

	public void setDigestByte(byte value, int index) {
		digest[index] = value;
	}

	public int serializedSize() {
		// A fixed 26 bytes plus each entry's own getSize.
		int size = 26;
		Vector vector = getEntries();
		for (int j = 0; j < vector.size(); j++) {
			Property property = (Property) vector.elementAt(j);
			size += property.getSize();
		}

		return size;
	}
}
