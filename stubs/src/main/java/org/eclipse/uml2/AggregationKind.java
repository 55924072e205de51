/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'AggregationKind' enumeration.
 */
public final class AggregationKind extends AbstractEnumerator {

	public static final int NONE = 0;
	public static final int SHARED = 1;
	public static final int COMPOSITE = 2;

	public static final AggregationKind NONE_LITERAL = new AggregationKind(NONE, "none");
	public static final AggregationKind SHARED_LITERAL = new AggregationKind(SHARED, "shared");
	public static final AggregationKind COMPOSITE_LITERAL = new AggregationKind(COMPOSITE, "composite");

	private static final AggregationKind[] VALUES_ARRAY = new AggregationKind[] {NONE_LITERAL, SHARED_LITERAL, COMPOSITE_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static AggregationKind get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * The literal with the given value, or null.
	 */
	public static AggregationKind get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private AggregationKind(int value, String name) {
		super(value, name);
	}
}
