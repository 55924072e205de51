package com.ibm.xtools.notation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * How a connector is routed: freely, with right angles, or as a tree with its siblings.
 */
public final class Routing extends AbstractEnumerator {

	public static final int MANUAL = 0;
	public static final int RECTILINEAR = 1;
	public static final int TREE = 2;

	public static final Routing MANUAL_LITERAL = new Routing(MANUAL, "Manual"); //$NON-NLS-1$
	public static final Routing RECTILINEAR_LITERAL = new Routing(RECTILINEAR, "Rectilinear"); //$NON-NLS-1$
	public static final Routing TREE_LITERAL = new Routing(TREE, "Tree"); //$NON-NLS-1$

	/**
	 * The order must match the values 0, 1, 2, because get(int) indexes this array by value.
	 */
	private static final Routing[] VALUES_ARRAY = new Routing[] {MANUAL_LITERAL, RECTILINEAR_LITERAL, TREE_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static Routing get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// The match is exact and case-sensitive, so "tree" gives null. A null name also gives
			// null.
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * The literal with the given value, or null.
	 */
	public static Routing get(int value) {
		// Out-of-range values such as -1 or 3 give null, not an exception.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private Routing(int value, String name) {
		super(value, name);
	}
}
