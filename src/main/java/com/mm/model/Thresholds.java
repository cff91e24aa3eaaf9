package com.mm.model;

public class Thresholds {

	private int width;

	private int height;

	private int depth;

	public static final int LIMIT_LOW = 1000;

	public static final int LIMIT_HIGH = 2000;

	public Thresholds() {
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}
}
