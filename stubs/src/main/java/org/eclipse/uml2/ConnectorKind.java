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
 * The 'ConnectorKind' enumeration.
 */
public final class ConnectorKind extends AbstractEnumerator {

	public static final int ASSEMBLY = 0;
	public static final int DELEGATION = 1;

	public static final ConnectorKind ASSEMBLY_LITERAL = new ConnectorKind(ASSEMBLY, "assembly");
	public static final ConnectorKind DELEGATION_LITERAL = new ConnectorKind(DELEGATION, "delegation");

	private static final ConnectorKind[] VALUES_ARRAY = new ConnectorKind[] {ASSEMBLY_LITERAL, DELEGATION_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static ConnectorKind get(String name) {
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
	public static ConnectorKind get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private ConnectorKind(int value, String name) {
		super(value, name);
	}
}
