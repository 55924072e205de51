package com.ibm.xtools.notation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The direction in which a list compartment sorts its items.
 */
public final class SortingDirection extends AbstractEnumerator {

	public static final int ASCENDING = 0;
	public static final int DESCENDING = 1;

	public static final SortingDirection ASCENDING_LITERAL = new SortingDirection(ASCENDING, "Ascending"); //$NON-NLS-1$
	public static final SortingDirection DESCENDING_LITERAL = new SortingDirection(DESCENDING, "Descending"); //$NON-NLS-1$

	/**
	 * The order must match the values 0, 1, because get(int) indexes this array by value.
	 */
	private static final SortingDirection[] VALUES_ARRAY = new SortingDirection[] {ASCENDING_LITERAL, DESCENDING_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static SortingDirection get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// The match is exact and case-sensitive, so "ascending" gives null. A null name also
			// gives null.
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * The literal with the given value, or null.
	 */
	public static SortingDirection get(int value) {
		// Out-of-range values such as -1 or 2 give null, not an exception.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private SortingDirection(int value, String name) {
		super(value, name);
	}
}
