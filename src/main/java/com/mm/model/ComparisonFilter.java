/*
 * Tests whether a message holds an integer entry with a given name whose value stands in a chosen
 * relation to a fixed number, and carries that test to and from a byte stream. The number, entry
 * name and operator index are set by the constructor or by readFrom. matches, toString and writeTo
 * all read those same three fields. The operator picks both the comparison in matches and the
 * symbol shown by toString.
 */
package com.mm.model;

import java.io.IOException;
import java.util.Vector;

public class ComparisonFilter implements Condition {

	int value;

	String name;

	int operator;

	int typeCode;

	public ComparisonFilter() {
		typeCode = 3;
	}

	public ComparisonFilter(int value, String name, int operator) {
		typeCode = 3;
		this.value = value;
		this.name = name;
		this.operator = operator;
	}

	@Override
	public void readFrom(DataReader reader) throws IOException {
		// writeTo puts the type code first, but this method does not read it, so the reader must
		// already be past that byte; the field order after it matches writeTo.
		value = reader.readIntLE();
		operator = reader.readByte();
		name = reader.readString();
	}

	@Override
	public void writeTo(DataWriter writer) throws IOException {
		writer.writeByte(typeCode);
		writer.writeIntLE(value);
		writer.writeByte(operator);
		writer.writeString(name);
	}

	@Override
	public boolean matches(Message message) {
		int i = Control.guard;
		Vector vector = message.getEntries();
		int index = 0;
		int count = vector.size();
		// With Control.guard at zero, each entry is visited once in list order, and an empty entry
		// list gives false.
		for (boolean check = i == 0;; check = true) {
			if (check && index >= count)
				return false;
			Property property = (Property) vector.elementAt(index);
			if (i != 0) {
				if (property.kind != 0)
					return property.getValue() instanceof Integer;
			} else if (property.kind == KIND_INT && property.name.equals(name)) {
				// Only an integer-kind entry whose name equals name is compared. When the
				// comparison fails the scan moves on, so a later entry with the same name can
				// still match: value 10 with the greater-than operator gives true for an entry
				// holding 12 and goes past one holding 7.
				Object propertyValue = property.getValue();
				if (propertyValue == null || !(propertyValue instanceof Integer))
					return false;
				int number = ((Integer) propertyValue).intValue();
				// operator indexes Condition.COMPARE_SYMBOLS
				switch (operator) {
				case OP_EQUAL:
					if (number == value)
						return true;
					break;
				case OP_GREATER:
					if (number > value)
						return true;
					break;
				case OP_LESS:
					if (number < value)
						return true;
					break;
				case OP_GREATER_EQUAL:
					if (number >= value)
						return true;
					break;
				case OP_LESS_EQUAL:
					if (number <= value)
						return true;
					break;
				case OP_NOT_EQUAL:
					if (number != value)
						return true;
					break;
				// An operator outside the six known ones ends the whole scan with false.
				default:
					return false;
				}
			}
			index++;
		}
	}

	public int encodedSize() {
		// Eight fixed bytes plus one per character of name.
		return 8 + name.length();
	}

	@Override
	public void setValue(Object obj) {
		// A non-Integer argument throws ClassCastException.
		value = ((Integer) obj).intValue();
	}

	@Override
	public int typeCode() {
		return 1;
	}

	@Override
	public Object clone() {
		ComparisonFilter copy = new ComparisonFilter();
		copy.value = value;
		copy.name = name;
		copy.operator = operator;
		return copy;
	}

	@Override
	public String toString() {
		// Gives text of the form (name symbol value), with the name passed through
		// SqlToken.lookupKeyword; an operator outside the bounds of COMPARE_SYMBOLS throws here.
		return (new StringBuffer()).append("(").append(SqlToken.lookupKeyword(name))
				.append(Condition.COMPARE_SYMBOLS[operator]).append(value)
				.append(")").toString();
	}
}
