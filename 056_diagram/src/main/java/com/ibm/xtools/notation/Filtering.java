package com.ibm.xtools.notation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * How a list compartment filters its items: not at all, by the objects picked, or by rule.
 */
public final class Filtering extends AbstractEnumerator {

	public static final int NONE = 0;
	public static final int MANUAL = 1;
	public static final int AUTOMATIC = 2;

	public static final Filtering NONE_LITERAL = new Filtering(NONE, "None"); //$NON-NLS-1$
	public static final Filtering MANUAL_LITERAL = new Filtering(MANUAL, "Manual"); //$NON-NLS-1$
	public static final Filtering AUTOMATIC_LITERAL = new Filtering(AUTOMATIC, "Automatic"); //$NON-NLS-1$

	/**
	 * The order must match the values 0, 1, 2, because get(int) indexes this array by value.
	 */
	private static final Filtering[] VALUES_ARRAY = new Filtering[] {NONE_LITERAL, MANUAL_LITERAL, AUTOMATIC_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static Filtering get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// The match is exact and case-sensitive, so "manual" gives null. A null name also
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
	public static Filtering get(int value) {
		// Out-of-range values such as -1 or 3 give null, not an exception.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private Filtering(int value, String name) {
		super(value, name);
	}
}
