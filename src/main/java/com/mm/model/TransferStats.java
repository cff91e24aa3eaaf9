package com.mm.model;

import com.mm.util.StringFieldCollector;

public class TransferStats {

	private int min_size;

	private int count;

	private float scale;

	private int offset;

	private int max_count;

	private int level;

	private int cost;

	private int first_elapsed;

	private int second_elapsed;

	public TransferStats(int i, int j, float f, int k, int l, int i1) {
		min_size = i;
		count = j;
		scale = f;
		offset = k;
		max_count = l;
		level = i1;
	}

	public int getMinSize() {
		return min_size;
	}

	public int getCount() {
		return count;
	}

	public int getScale() {
		return (int) (scale * 1024F);
	}

	public int getOffset() {
		return offset;
	}

	public int getMaxCount() {
		return max_count;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int i) {
		level = i;
	}

	public void computeCost(int i) {
		int j = i >= offset ? scale != 0.0F ? 0 : 1 : 1;
		if (j != 0)
			cost = SqlToken.INTEGER_MAX;
		else
			cost = (int) ((float) (i - offset) / (scale * 1024F));
	}

	public void record(String s) {
		int i = Control.guard;
		long l = PersistentCache.getFirst(s);
		long l1 = PersistentCache.getSecond(s);
		long l2 = System.currentTimeMillis() / 1000L;
		int j = i == 0 ? max_count == 100 ? 1 : 0 : 0;
		if (j != 0)
			j = count < 4 ? 1 : 0;
		if (j != 0) {
			l = l2;
			PersistentCache.putFirst(s, l);
			first_elapsed = 0;
		} else if (i != 0) {
			first_elapsed = (int) (l - (long) SqlToken.INTEGER_MAX.intValue());
		} else {
			j = l == (long) SqlToken.INTEGER_MAX.intValue() ? 1 : 0;
			if (j != 0)
				first_elapsed = SqlToken.INTEGER_MAX;
			else
				first_elapsed = (int) (l2 - l);
		}
		j = i == 0 ? scale != 0.0F ? 1 : 0 : 0;
		if (j != 0) {
			l1 = l2;
			PersistentCache.putSecond(s, l1);
			second_elapsed = 0;
		} else if (i != 0) {
			second_elapsed = (int) (l1 - (long) SqlToken.INTEGER_MAX.intValue());
		} else {
			j = l1 == (long) SqlToken.INTEGER_MAX.intValue() ? 1 : 0;
			if (j != 0)
				second_elapsed = SqlToken.INTEGER_MAX;
			else
				second_elapsed = (int) (l2 - l1);
		}
		if (StringFieldCollector.instanceCount != 0)
			Control.guard = i + 1;
	}

	public int getCost() {
		return cost;
	}

	public int getFirstElapsed() {
		return first_elapsed;
	}

	public int getSecondElapsed() {
		return second_elapsed;
	}
}
