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
 * The 'ParameterEffectKind' enumeration.
 */
public final class ParameterEffectKind extends AbstractEnumerator {

	public static final int CREATE = 0;
	public static final int READ = 1;
	public static final int UPDATE = 2;
	public static final int DELETE = 3;

	public static final ParameterEffectKind CREATE_LITERAL = new ParameterEffectKind(CREATE, "create");
	public static final ParameterEffectKind READ_LITERAL = new ParameterEffectKind(READ, "read");
	public static final ParameterEffectKind UPDATE_LITERAL = new ParameterEffectKind(UPDATE, "update");
	public static final ParameterEffectKind DELETE_LITERAL = new ParameterEffectKind(DELETE, "delete");

	private static final ParameterEffectKind[] VALUES_ARRAY = new ParameterEffectKind[] {CREATE_LITERAL, READ_LITERAL, UPDATE_LITERAL, DELETE_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static ParameterEffectKind get(String name) {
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
	public static ParameterEffectKind get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private ParameterEffectKind(int value, String name) {
		super(value, name);
	}
}
