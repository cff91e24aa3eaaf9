/*
 * Holds figures for one row of a transfer and derives a cost and two elapsed times from them.
 * computeCost divides the part of a size beyond offset by the scale taken per 1024. record stamps
 * or reads per-key times in PersistentCache and gives the seconds since each time was last
 * stamped.
 */
package com.mm.model;

import com.mm.util.StringFieldCollector;

public class TransferStats {

	private int rowIndex;

	private int status;

	private float scale;

	private int offset;

	private int maxCount;

	private int level;

	private int cost;

	private int firstElapsed;

	private int secondElapsed;

	public TransferStats(int rowIndex, int status, float scale, int offset, int maxCount, int level) {
		this.rowIndex = rowIndex;
		this.status = status;
		this.scale = scale;
		this.offset = offset;
		this.maxCount = maxCount;
		this.level = level;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public int getStatus() {
		return status;
	}

	public int getScale() {
		// Scale is kept as a float and reported as scale times 1024, truncated: 1.5 gives 1536.
		return (int) (scale * 1024F);
	}

	public int getOffset() {
		return offset;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void computeCost(int size) {
		// A size below offset or a zero scale gives SqlToken.INTEGER_MAX. Otherwise, for example,
		// size 10240, offset 0 and scale 2.0 give 10240 / 2048 = 5.
		int noEstimate = size >= offset ? scale != 0.0F ? 0 : 1 : 1;
		if (noEstimate != 0)
			cost = SqlToken.INTEGER_MAX;
		else
			cost = (int) ((size - offset) / (scale * 1024F));
	}

	public void record(String key) {
		int i = Control.guard;
		long firstTime = PersistentCache.getFirst(key);
		long secondTime = PersistentCache.getSecond(key);
		long now = System.currentTimeMillis() / 1000L;
		// With Control.guard at zero, the first time is restamped only when maxCount is 100 and
		// status is below 4. Otherwise the elapsed value is now minus the stored time in seconds,
		// such as 60 for a time stored at 1000 and read at 1060, or SqlToken.INTEGER_MAX when no
		// time was stored.
		int j = i == 0 ? maxCount == 100 ? 1 : 0 : 0;
		if (j != 0)
			j = status < 4 ? 1 : 0;
		if (j != 0) {
			firstTime = now;
			PersistentCache.putFirst(key, firstTime);
			firstElapsed = 0;
		} else if (i != 0) {
			firstElapsed = (int) (firstTime - SqlToken.INTEGER_MAX.intValue());
		} else {
			j = firstTime == SqlToken.INTEGER_MAX.intValue() ? 1 : 0;
			if (j != 0)
				firstElapsed = SqlToken.INTEGER_MAX;
			else
				firstElapsed = (int) (now - firstTime);
		}
		// The second time is restamped whenever scale is non-zero and is otherwise read in the
		// same way.
		j = i == 0 ? scale != 0.0F ? 1 : 0 : 0;
		if (j != 0) {
			secondTime = now;
			PersistentCache.putSecond(key, secondTime);
			secondElapsed = 0;
		} else if (i != 0) {
			secondElapsed = (int) (secondTime - SqlToken.INTEGER_MAX.intValue());
		} else {
			j = secondTime == SqlToken.INTEGER_MAX.intValue() ? 1 : 0;
			if (j != 0)
				secondElapsed = SqlToken.INTEGER_MAX;
			else
				secondElapsed = (int) (now - secondTime);
		}
		// Raising Control.guard here changes the branches taken by every later call that reads it,
		// in this class and in the other model classes.
		if (StringFieldCollector.instanceCount != 0)
			Control.guard = i + 1;
	}

	public int getCost() {
		return cost;
	}

	public int getFirstElapsed() {
		return firstElapsed;
	}

	public int getSecondElapsed() {
		return secondElapsed;
	}
}
