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
 * The 'ExpansionKind' enumeration.
 */
public final class ExpansionKind extends AbstractEnumerator {

	public static final int PARALLEL = 0;
	public static final int ITERATIVE = 1;
	public static final int STREAM = 2;

	public static final ExpansionKind PARALLEL_LITERAL = new ExpansionKind(PARALLEL, "parallel");
	public static final ExpansionKind ITERATIVE_LITERAL = new ExpansionKind(ITERATIVE, "iterative");
	public static final ExpansionKind STREAM_LITERAL = new ExpansionKind(STREAM, "stream");

	private static final ExpansionKind[] VALUES_ARRAY = new ExpansionKind[] {PARALLEL_LITERAL, ITERATIVE_LITERAL, STREAM_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static ExpansionKind get(String name) {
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
	public static ExpansionKind get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private ExpansionKind(int value, String name) {
		super(value, name);
	}
}
