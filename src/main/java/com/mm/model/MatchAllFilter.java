/*
 * Accepts every message and carries no data. writeTo emits only its type byte, readFrom consumes
 * nothing, and encodedSize counts that one byte.
 */
package com.mm.model;

import java.io.IOException;

public class MatchAllFilter implements Condition {

	private int typeCode;

	public MatchAllFilter() {
		typeCode = 4;
	}

	@Override
	public void readFrom(DataReader reader) throws IOException {
	}

	@Override
	public void writeTo(DataWriter writer) throws IOException {
		writer.writeByte(typeCode);
	}

	@Override
	public boolean matches(Message message) {
		return true;
	}

	public int encodedSize() {
		return 1;
	}

	@Override
	public void setValue(Object obj) {
	}

	@Override
	public int typeCode() {
		return 0;
	}

	@Override
	public Object clone() {
		return new MatchAllFilter();
	}

	@Override
	public String toString() {
		// Nothing to describe, so the text is empty.
		return "";
	}
}
