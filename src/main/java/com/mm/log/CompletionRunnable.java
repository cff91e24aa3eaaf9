package com.mm.log;

/**
 * Runs the completion logic of a background task.
 */
class CompletionRunnable implements Runnable {

	private final BackgroundTask task;

	
	CompletionRunnable(BackgroundTask task) {
		this.task = task;
	}

	
	public void run() {
		this.task.onPostExecute();
	}
	
}
