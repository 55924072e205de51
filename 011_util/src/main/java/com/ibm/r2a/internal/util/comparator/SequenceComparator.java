package com.ibm.r2a.internal.util.comparator;

import java.util.Comparator;

/**
 * Comparator which uses a first comparator and (if it returns 0) a second
 * comparator to do the comparisation.
 * 
 */
public class SequenceComparator extends AbstractNamedComparator {
	private Comparator first;

	private Comparator second;

	/**
	 * Create a comparator which resolves ties of a first comparator by using a
	 * second comparator
	 * 
	 * @param first
	 *            First comparator to be used
	 * @param second
	 *            Second comparator, to be used if first compare returns 0
	 */
	public SequenceComparator(Comparator first, Comparator second) {
		super("Sequence Comparator");
		this.first = first;
		this.second = second;
	}

	/**
	 * Compares the two objects. Will first call the first compare method of the
	 * first comparator. If it finds a difference between the two, it returns
	 * it. If it returns 0, it returns what the second comparator finds.
	 */
	public int compare(Object o1, Object o2) {
		// The second comparator is consulted only on a tie.
		int result = first.compare(o1, o2);
		if (result == 0) {
			result = second.compare(o1, o2);
		}
		return result;
	}
}
