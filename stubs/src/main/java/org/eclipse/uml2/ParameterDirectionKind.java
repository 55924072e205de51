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
 * The 'ParameterDirectionKind' enumeration.
 */
public final class ParameterDirectionKind extends AbstractEnumerator {

	public static final int IN = 0;
	public static final int INOUT = 1;
	public static final int OUT = 2;
	public static final int RETURN = 3;

	public static final ParameterDirectionKind IN_LITERAL = new ParameterDirectionKind(IN, "in");
	public static final ParameterDirectionKind INOUT_LITERAL = new ParameterDirectionKind(INOUT, "inout");
	public static final ParameterDirectionKind OUT_LITERAL = new ParameterDirectionKind(OUT, "out");
	public static final ParameterDirectionKind RETURN_LITERAL = new ParameterDirectionKind(RETURN, "return");

	private static final ParameterDirectionKind[] VALUES_ARRAY = new ParameterDirectionKind[] {IN_LITERAL, INOUT_LITERAL, OUT_LITERAL, RETURN_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static ParameterDirectionKind get(String name) {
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
	public static ParameterDirectionKind get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private ParameterDirectionKind(int value, String name) {
		super(value, name);
	}
}
