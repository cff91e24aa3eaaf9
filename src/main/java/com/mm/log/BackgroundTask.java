package com.mm.log;

/**
 * Represents a task that can be run in the background asynchronously, and return a result object in the end, 
 * so other objects will wait for that and get the result.
 */
public abstract class BackgroundTask {

	private Object result;	
	private ThreadHolder threadHolder;
	private Thread thread;

	
	protected synchronized Object getResult() {
		return this.result;
	}

	private synchronized void setResult(Object obj) {
		this.result = obj;
	}
	
	
	/**
	 * Do the actual work in the background. The returned object is stored as the result of this task.
	 * @return result of this task
	 */
	public abstract Object doInBackground();

	/**
	 * Hook for the UI thread to do something after all work in the background is finished.
	 * This is called under the UI thread, not a worker thread.
	 */
	public void onPostExecute() { }

	
	/**
	 * Cancel this background task. The worker thread is interrupted if it is still held; whether the work
	 * actually stops is up to the implementation of doInBackground().
	 */
	public void cancel() {
		Thread thr = this.threadHolder.getThread();
		if (LogControl.flag == 0) {
			if (thr != null) {
				thr.interrupt();
			}
			threadHolder.clearThread();
		}
	}


	/**
	 * Wait for the result of this task. Returns null if the waiting thread is interrupted.
	 * 
	 * You are not recommended to invoke this function under the UI thread, as it will block it while the
	 * work is being done in the background.
	 * 
	 * @return result of this task
	 */
	public Object awaitResult() {
		Thread thr;
		while ((thr = this.threadHolder.getThread()) != null) {
			try {
				thr.join();	
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return getResult();
	}


	public BackgroundTask() {
		Runnable completionWorker = new CompletionRunnable(this);
		Runnable taskWorker = new TaskRunnable(this, completionWorker);
		Thread thr = new Thread(taskWorker);
		this.threadHolder = new ThreadHolder(thr);
	}
	

	public void execute() {
		Thread thr = this.threadHolder.getThread();
		if (LogControl.flag == 0) {
			if (thr == null)
				return;
		}
		thr.start();
	}
	
	
	
	static void storeResult(BackgroundTask task, Object result) {
		task.setResult(result);
	}

	static ThreadHolder threadHolderOf(BackgroundTask task) {
		return task.threadHolder;
	}

}
