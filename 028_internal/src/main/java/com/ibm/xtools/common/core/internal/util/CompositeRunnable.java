package com.ibm.xtools.common.core.internal.util;

/**
 * A runnable that runs runnables one after the other.
 */
public class CompositeRunnable implements Runnable {

	/** The runnables, in order. */
	private final Runnable[] runnables;

	/**
	 * Creates a composite runnable.
	 *
	 * @param runnables the runnables, in the order they run
	 */
	public CompositeRunnable(Runnable[] runnables) {
		this.runnables = runnables;
	}

	/**
	 * Runs the runnables in order.
	 *
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		for (int i = 0; i < runnables.length; i++) {
			// The runnables run on the calling thread, in array order. An exception from one stops
			// those after it, and a null entry throws.
			runnables[i].run();
		}
	}
}
