/*
 * Orders two objects by the first one's compareTo when both are Comparable, and otherwise throws
 * IllegalArgumentException with a message the plugin looks up under ILLEGAL_ARGUMENT.
 */
package com.ibm.r2a.internal.util.comparator;

import com.ibm.r2a.internal.util.R2AGraphPlugin;

import java.util.Comparator;

/**
 * Simple comparator that compares comparable elements in their natural order
 * with the compareTo method.
 */
public class ComparableComparator extends AbstractNamedComparator {
	public static final Comparator INSTANCE = new ComparableComparator();

	public ComparableComparator() {
		this("Comparable Comparator");
	}

	public ComparableComparator(String sName) {
		super(sName);
	}

	public int compare(Object o1, Object o2) {
		// A null argument fails this check, so comparing null throws IllegalArgumentException
		// rather than reaching compareTo.
		if (o1 instanceof Comparable && o2 instanceof Comparable) {
			return ((Comparable) o1).compareTo(o2);
		}
		throw new IllegalArgumentException(R2AGraphPlugin.getDefault().getString(getClass(), "ILLEGAL_ARGUMENT"));
	}
}
