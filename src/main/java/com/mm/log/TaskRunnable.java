package com.mm.log;

import javax.swing.SwingUtilities;

/**
 * Runs a background task and then schedules its completion logic.
 */
class TaskRunnable implements Runnable {

	private final BackgroundTask task;
	private final Runnable completion;

	
	TaskRunnable(BackgroundTask bgTask, Runnable postTask) {
		this.task = bgTask;
		this.completion = postTask;
	}

	
	public void run() {
		try {
			BackgroundTask.storeResult(this.task, this.task.doInBackground());
		} finally {
			BackgroundTask.threadHolderOf(this.task).clearThread();
		}

		// Run the completion hook under the UI thread.
		SwingUtilities.invokeLater(this.completion);
	}
	
}
