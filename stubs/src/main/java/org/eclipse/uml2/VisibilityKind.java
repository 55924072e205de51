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
 * The 'VisibilityKind' enumeration.
 */
public final class VisibilityKind extends AbstractEnumerator {

	public static final int PUBLIC = 0;
	public static final int PRIVATE = 1;
	public static final int PROTECTED = 2;
	public static final int PACKAGE = 3;

	public static final VisibilityKind PUBLIC_LITERAL = new VisibilityKind(PUBLIC, "public");
	public static final VisibilityKind PRIVATE_LITERAL = new VisibilityKind(PRIVATE, "private");
	public static final VisibilityKind PROTECTED_LITERAL = new VisibilityKind(PROTECTED, "protected");
	public static final VisibilityKind PACKAGE_LITERAL = new VisibilityKind(PACKAGE, "package");

	private static final VisibilityKind[] VALUES_ARRAY = new VisibilityKind[] {PUBLIC_LITERAL, PRIVATE_LITERAL, PROTECTED_LITERAL, PACKAGE_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static VisibilityKind get(String name) {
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
	public static VisibilityKind get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private VisibilityKind(int value, String name) {
		super(value, name);
	}
}
