package com.ibm.xtools.viz.ui.internal.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A global queue of runnables that is drained in order, front first, by the shared runner.
 */
public class RunnableQueue
{

	private static final List queue = new ArrayList(4);
	
	private static boolean running = false;
	
	/**
	 * Add the given runnable to the end of the queue
	 * @param r
	 */
	public static void addRunnable(Runnable r) {
		
		synchronized (queue) {
			queue.add(r);
		}
	}
	
	/**
	 * Add the given runnable to the front of the queue
	 * @param r
	 */
	public static void addRunnableToHead(Runnable r) {
		synchronized(queue) {
			queue.add(0, r);
		}
	}
	
	public static Runnable runner = new Runnable() { 
		// get the next runnable off the queue and run it
		public void run() {
			// Just return if we are already running.
			if (running) {
				return;
			}
			
			// The flag is neither volatile nor checked under the lock, so the guard against
			// re-entry only holds reliably for calls on a single thread.
			running = true;
			try {
				while (true) {
					int size = 0;
					synchronized (queue) {
						size = queue.size();
					}
					
					if (size == 0) {
						break;
					}
					
					// The size check and this removal are in separate locked blocks; a second
					// thread draining the queue between them could leave it empty here.
					Runnable r = null;
					synchronized (queue) {
						r = (Runnable)queue.get(0);
						queue.remove(0);
					}
					// Each task runs outside the lock, so it may enqueue further work, which this
					// same loop then picks up.
					r.run();
				}
			} finally {
				// The flag is reset even when a task throws; the rest of the queue then stays
				// until the runner is called again.
				running = false;
			}
		}
	};
}
