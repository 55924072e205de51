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
 * The 'ObjectNodeOrderingKind' enumeration.
 */
public final class ObjectNodeOrderingKind extends AbstractEnumerator {

	public static final int UNORDERED = 0;
	public static final int ORDERED = 1;
	public static final int LIFO = 2;
	public static final int FIFO = 3;

	public static final ObjectNodeOrderingKind UNORDERED_LITERAL = new ObjectNodeOrderingKind(UNORDERED, "unordered");
	public static final ObjectNodeOrderingKind ORDERED_LITERAL = new ObjectNodeOrderingKind(ORDERED, "ordered");
	public static final ObjectNodeOrderingKind LIFO_LITERAL = new ObjectNodeOrderingKind(LIFO, "LIFO");
	public static final ObjectNodeOrderingKind FIFO_LITERAL = new ObjectNodeOrderingKind(FIFO, "FIFO");

	private static final ObjectNodeOrderingKind[] VALUES_ARRAY = new ObjectNodeOrderingKind[] {UNORDERED_LITERAL, ORDERED_LITERAL, LIFO_LITERAL, FIFO_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static ObjectNodeOrderingKind get(String name) {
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
	public static ObjectNodeOrderingKind get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private ObjectNodeOrderingKind(int value, String name) {
		super(value, name);
	}
}
