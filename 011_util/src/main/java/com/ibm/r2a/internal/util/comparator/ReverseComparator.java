package com.ibm.r2a.internal.util.comparator;

import java.util.Comparator;

/**
 * Comparator which reverses a given comparator.
 * 
 */
public class ReverseComparator extends AbstractNamedComparator {
	private Comparator base;

	/**
	 * Create a new reverse comparator
	 * 
	 * @param base
	 *            Base comparator to reverse
	 */
	public ReverseComparator(AbstractNamedComparator base) {
		// The display name is formed once from the base name.
		super("Not " + base.getName());
		this.base = base;
	}

	/**
	 * Compares two objects by calling the base comparator and negating the
	 * result.
	 */
	public int compare(Object o1, Object o2) {
		// The base result is negated, so a base result of Integer.MIN_VALUE stays negative.
		return -base.compare(o1, o2);
	}
}
