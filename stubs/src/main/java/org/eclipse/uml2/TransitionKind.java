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
 * The 'TransitionKind' enumeration.
 */
public final class TransitionKind extends AbstractEnumerator {

	public static final int INTERNAL = 0;
	public static final int LOCAL = 1;
	public static final int EXTERNAL = 2;

	public static final TransitionKind INTERNAL_LITERAL = new TransitionKind(INTERNAL, "internal");
	public static final TransitionKind LOCAL_LITERAL = new TransitionKind(LOCAL, "local");
	public static final TransitionKind EXTERNAL_LITERAL = new TransitionKind(EXTERNAL, "external");

	private static final TransitionKind[] VALUES_ARRAY = new TransitionKind[] {INTERNAL_LITERAL, LOCAL_LITERAL, EXTERNAL_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static TransitionKind get(String name) {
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
	public static TransitionKind get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private TransitionKind(int value, String name) {
		super(value, name);
	}
}
