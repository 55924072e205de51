package com.ibm.r2a.saber.internal.engine.analysis.util.queue;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * A first-in first-out queue that takes each element once in its life.
 */
public class FifoNoDups {

	private final LinkedList queue = new LinkedList();

	/**
	 * Never cleared: an element already popped is still dropped when it is pushed again.
	 */
	private final Set seen = new HashSet();

	/**
	 * Adds an element unless it was ever added before.
	 */
	public void push(Object o) {
		if (seen.add(o))
			queue.addLast(o);
	}

	public Object pop() {
		return queue.removeFirst();
	}

	public boolean isEmpty() {
		return queue.isEmpty();
	}
}
