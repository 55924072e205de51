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
 * The 'PseudostateKind' enumeration.
 */
public final class PseudostateKind extends AbstractEnumerator {

	public static final int INITIAL = 0;
	public static final int DEEP_HISTORY = 1;
	public static final int SHALLOW_HISTORY = 2;
	public static final int JOIN = 3;
	public static final int FORK = 4;
	public static final int JUNCTION = 5;
	public static final int CHOICE = 6;
	public static final int ENTRY_POINT = 7;
	public static final int EXIT_POINT = 8;
	public static final int TERMINATE = 9;

	public static final PseudostateKind INITIAL_LITERAL = new PseudostateKind(INITIAL, "initial");
	public static final PseudostateKind DEEP_HISTORY_LITERAL = new PseudostateKind(DEEP_HISTORY, "deepHistory");
	public static final PseudostateKind SHALLOW_HISTORY_LITERAL = new PseudostateKind(SHALLOW_HISTORY, "shallowHistory");
	public static final PseudostateKind JOIN_LITERAL = new PseudostateKind(JOIN, "join");
	public static final PseudostateKind FORK_LITERAL = new PseudostateKind(FORK, "fork");
	public static final PseudostateKind JUNCTION_LITERAL = new PseudostateKind(JUNCTION, "junction");
	public static final PseudostateKind CHOICE_LITERAL = new PseudostateKind(CHOICE, "choice");
	public static final PseudostateKind ENTRY_POINT_LITERAL = new PseudostateKind(ENTRY_POINT, "entryPoint");
	public static final PseudostateKind EXIT_POINT_LITERAL = new PseudostateKind(EXIT_POINT, "exitPoint");
	public static final PseudostateKind TERMINATE_LITERAL = new PseudostateKind(TERMINATE, "terminate");

	private static final PseudostateKind[] VALUES_ARRAY = new PseudostateKind[] {INITIAL_LITERAL, DEEP_HISTORY_LITERAL, SHALLOW_HISTORY_LITERAL, JOIN_LITERAL, FORK_LITERAL, JUNCTION_LITERAL, CHOICE_LITERAL, ENTRY_POINT_LITERAL, EXIT_POINT_LITERAL, TERMINATE_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static PseudostateKind get(String name) {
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
	public static PseudostateKind get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private PseudostateKind(int value, String name) {
		super(value, name);
	}
}
