/*
 * Mutable holder of a start, an end and an integer state, with two state limit constants. Setters
 * store values as given, without any checks.
 */
package com.mm.model;

public class Range {

	private int start;

	private int end;

	private int state;

	public static final int LIMIT_LOW = 1000;

	public static final int LIMIT_HIGH = 2000;

	public Range() {
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
