/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFExecutionType): an enumeration of the test profile.
 */
package org.eclipse.hyades.models.common.testprofile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Whether a typed event marks a start or a stop.
 */
public final class TPFExecutionType extends AbstractEnumerator {

	public static final int START = 0;
	public static final int STOP = 1;

	public static final TPFExecutionType START_LITERAL = new TPFExecutionType(START, "start");
	public static final TPFExecutionType STOP_LITERAL = new TPFExecutionType(STOP, "stop");

	private static final TPFExecutionType[] VALUES_ARRAY = new TPFExecutionType[] { START_LITERAL, STOP_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the enumerator of that literal, or null.
	 */
	public static TPFExecutionType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	/**
	 * Returns the enumerator of that value, or null.
	 */
	public static TPFExecutionType get(int value) {
		switch (value) {
			case START: return START_LITERAL;
			case STOP: return STOP_LITERAL;
		}
		return null;
	}

	private TPFExecutionType(int value, String name) {
		super(value, name);
	}
}
