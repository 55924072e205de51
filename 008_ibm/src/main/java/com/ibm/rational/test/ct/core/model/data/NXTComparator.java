/*
 * A type-safe enumeration of six time comparisons, each instance pairing an int code with a
 * literal name. The constructor is private, so only the six constants exist and they can be
 * compared with ==. The get methods look one up by literal or by code.
 */
package com.ibm.rational.test.ct.core.model.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * How a measured time is compared with the expected one; the codes match
 * the runtime's Timer.Comparator codes.
 */
public final class NXTComparator extends AbstractEnumerator {

	public static final int GREATER_THAN = 0;
	public static final int GREATER_OR_EQUAL_THAN = 1;
	public static final int LESS_THAN = 2;
	public static final int LESS_OR_EQUAL_THAN = 3;
	public static final int EQUAL_TO = 4;
	public static final int NOT_EQUAL_TO = 5;

	public static final NXTComparator GREATER_THAN_LITERAL = new NXTComparator(GREATER_THAN, "greaterThan");
	public static final NXTComparator GREATER_OR_EQUAL_THAN_LITERAL = new NXTComparator(GREATER_OR_EQUAL_THAN, "greaterOrEqualThan");
	public static final NXTComparator LESS_THAN_LITERAL = new NXTComparator(LESS_THAN, "lessThan");
	public static final NXTComparator LESS_OR_EQUAL_THAN_LITERAL = new NXTComparator(LESS_OR_EQUAL_THAN, "lessOrEqualThan");
	public static final NXTComparator EQUAL_TO_LITERAL = new NXTComparator(EQUAL_TO, "equalTo");
	public static final NXTComparator NOT_EQUAL_TO_LITERAL = new NXTComparator(NOT_EQUAL_TO, "notEqualTo");

	/**
	 * The array order equals the codes 0 to 5, which lets get(int) index it directly.
	 */
	private static final NXTComparator[] VALUES_ARRAY = new NXTComparator[] {
		GREATER_THAN_LITERAL,
		GREATER_OR_EQUAL_THAN_LITERAL,
		LESS_THAN_LITERAL,
		LESS_OR_EQUAL_THAN_LITERAL,
		EQUAL_TO_LITERAL,
		NOT_EQUAL_TO_LITERAL
	};

	/**
	 * A read-only view of the six values in code order.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Looks up by literal; null when nothing matches.
	 */
	public static NXTComparator get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			// Matching is exact and case-sensitive, and a null literal matches nothing.
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * Looks up by code; null for a code outside 0..5.
	 */
	public static NXTComparator get(int value) {
		// For example, get(4) returns EQUAL_TO_LITERAL, while get(-1) or get(6) returns null.
		return (value >= 0 && value < VALUES_ARRAY.length) ? VALUES_ARRAY[value] : null;
	}

	private NXTComparator(int value, String name) {
		super(value, name);
	}
}
