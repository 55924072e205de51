package com.ibm.xtools.notation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * How much the bends of a connector are rounded.
 */
public final class Smoothness extends AbstractEnumerator {

	public static final int NONE = 0;
	public static final int NORMAL = 1;
	/**
	 * The values are not in order of roundness. LESS is 2 and MORE is 3, both after NORMAL, so
	 * compare literals, not their values.
	 */
	public static final int LESS = 2;
	public static final int MORE = 3;

	public static final Smoothness NONE_LITERAL = new Smoothness(NONE, "None"); //$NON-NLS-1$
	public static final Smoothness NORMAL_LITERAL = new Smoothness(NORMAL, "Normal"); //$NON-NLS-1$
	public static final Smoothness LESS_LITERAL = new Smoothness(LESS, "Less"); //$NON-NLS-1$
	public static final Smoothness MORE_LITERAL = new Smoothness(MORE, "More"); //$NON-NLS-1$

	/**
	 * The order must match the values 0 to 3, because get(int) indexes this array by value.
	 */
	private static final Smoothness[] VALUES_ARRAY = new Smoothness[] {NONE_LITERAL, NORMAL_LITERAL, LESS_LITERAL, MORE_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static Smoothness get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * The literal with the given value, or null.
	 */
	public static Smoothness get(int value) {
		// Out-of-range values such as -1 or 4 give null, not an exception.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private Smoothness(int value, String name) {
		super(value, name);
	}
}
