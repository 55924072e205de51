package com.ibm.xtools.common.core.internal.util;

/**
 * Runs posted requests on a worker thread, collapsing the requests posted
 * while the worker is busy: only the last one is run (a subclass may merge
 * them in {@link #getRequest()}).
 */
public class RequestCollapser {

	/** The last request posted and not yet taken. */
	private Runnable pendingRequest;

	/** The worker thread, while started. */
	private Thread worker;

	/** Whether the collapser was stopped. */
	private boolean stopped = true;

	/**
	 * Creates a collapser; {@link #start()} starts it.
	 */
	public RequestCollapser() {
		super();
	}

	/**
	 * Starts the worker thread.
	 */
	public synchronized void start() {
		// A second start while a worker is set does nothing, so only one worker is made.
		if (worker != null) {
			return;
		}
		stopped = false;
		worker = new Thread("RequestCollapser") { //$NON-NLS-1$

			public void run() {
				work();
			}
		};
		// As a daemon, the worker does not keep the JVM running.
		worker.setDaemon(true);
		worker.start();
	}

	/**
	 * Stops the worker thread; pending requests are dropped.
	 */
	public synchronized void stop() {
		// Clearing worker makes a waiting worker return, and it also lets start make a new one.
		stopped = true;
		pendingRequest = null;
		worker = null;
		notifyAll();
	}

	/**
	 * Posts a request, replacing any request not yet taken.
	 *
	 * @param request the request
	 */
	public synchronized void postRequest(Runnable request) {
		// An earlier request not yet taken is dropped, which is what collapses the requests.
		pendingRequest = request;
		notifyAll();
	}

	/**
	 * Takes the pending request.
	 *
	 * @return the request, or <code>null</code> if there is none
	 */
	protected synchronized Runnable getRequest() {
		Runnable request = pendingRequest;
		pendingRequest = null;
		return request;
	}

	/**
	 * Runs a request on the worker thread.
	 *
	 * @param request the request
	 */
	protected void executeRequest(Runnable request) {
		request.run();
	}

	/**
	 * The worker's loop: waits for a request and runs it.
	 */
	private void work() {
		while (true) {
			Runnable request;
			synchronized (this) {
				while (!stopped && pendingRequest == null) {
					try {
						wait();
					} catch (InterruptedException e) {
						// An interrupt ends the worker but leaves worker set, so start does
						// nothing until stop is called.
						return;
					}
				}
				// After stop and a new start, an old worker finds another thread in worker and
				// returns, so one worker runs the requests.
				if (stopped || worker != Thread.currentThread()) {
					return;
				}
			}
			// The request is taken and run outside this lock, so posting does not block while a
			// request runs. A subclass's getRequest can merge the pending requests here.
			request = getRequest();
			// stop may have cleared the request after the wait ended, or a subclass may answer
			// null.
			if (request != null) {
				executeRequest(request);
			}
		}
	}
}
