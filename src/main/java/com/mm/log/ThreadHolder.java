package com.mm.log;

/**
 * Holds the worker thread of a background task with synchronized access.
 */
class ThreadHolder {

	private Thread thread;

	
	ThreadHolder(Thread thr) {
		this.thread = thr;
	}

	
	synchronized Thread getThread() {
		return this.thread;
	}

	synchronized void clearThread() {
		this.thread = null;
	}

}
