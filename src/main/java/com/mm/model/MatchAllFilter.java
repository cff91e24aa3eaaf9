package com.mm.model;

import java.io.IOException;

public class MatchAllFilter implements Condition {

	private int typeCode;

	public MatchAllFilter() {
		typeCode = 4;
	}

	@Override
	public void readFrom(DataReader datareader) throws IOException {
	}

	@Override
	public void writeTo(DataWriter datawriter) throws IOException {
		datawriter.writeByte(typeCode);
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
		return "";
	}
}
