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
 * The 'InteractionOperator' enumeration.
 */
public final class InteractionOperator extends AbstractEnumerator {

	/**
	 * Defines the twelve interaction operators as single shared literals whose int values equal
	 * their positions in VALUES_ARRAY, so get(int) indexes the array directly and get(String)
	 * scans it by literal name, and each returns null when nothing matches.
	 */
	public static final int SEQ = 0;
	public static final int ALT = 1;
	public static final int OPT = 2;
	public static final int BREAK = 3;
	public static final int PAR = 4;
	public static final int STRICT = 5;
	public static final int LOOP = 6;
	public static final int CRITICAL = 7;
	public static final int NEG = 8;
	public static final int ASSERT = 9;
	public static final int IGNORE = 10;
	public static final int CONSIDER = 11;

	public static final InteractionOperator SEQ_LITERAL = new InteractionOperator(SEQ, "seq");
	public static final InteractionOperator ALT_LITERAL = new InteractionOperator(ALT, "alt");
	public static final InteractionOperator OPT_LITERAL = new InteractionOperator(OPT, "opt");
	public static final InteractionOperator BREAK_LITERAL = new InteractionOperator(BREAK, "break");
	public static final InteractionOperator PAR_LITERAL = new InteractionOperator(PAR, "par");
	public static final InteractionOperator STRICT_LITERAL = new InteractionOperator(STRICT, "strict");
	public static final InteractionOperator LOOP_LITERAL = new InteractionOperator(LOOP, "loop");
	public static final InteractionOperator CRITICAL_LITERAL = new InteractionOperator(CRITICAL, "critical");
	public static final InteractionOperator NEG_LITERAL = new InteractionOperator(NEG, "neg");
	public static final InteractionOperator ASSERT_LITERAL = new InteractionOperator(ASSERT, "assert");
	public static final InteractionOperator IGNORE_LITERAL = new InteractionOperator(IGNORE, "ignore");
	public static final InteractionOperator CONSIDER_LITERAL = new InteractionOperator(CONSIDER, "consider");

	private static final InteractionOperator[] VALUES_ARRAY = new InteractionOperator[] {SEQ_LITERAL, ALT_LITERAL, OPT_LITERAL, BREAK_LITERAL, PAR_LITERAL, STRICT_LITERAL, LOOP_LITERAL, CRITICAL_LITERAL, NEG_LITERAL, ASSERT_LITERAL, IGNORE_LITERAL, CONSIDER_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static InteractionOperator get(String name) {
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
	public static InteractionOperator get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private InteractionOperator(int value, String name) {
		super(value, name);
	}
}
