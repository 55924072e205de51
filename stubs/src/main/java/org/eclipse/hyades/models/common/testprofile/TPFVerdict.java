/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFVerdict): an enumeration of the test profile.
 */
package org.eclipse.hyades.models.common.testprofile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The verdict of a test run.
 */
public final class TPFVerdict extends AbstractEnumerator {

	public static final int INCONCLUSIVE = 0;
	public static final int PASS = 1;
	public static final int FAIL = 2;
	public static final int ERROR = 3;

	public static final TPFVerdict INCONCLUSIVE_LITERAL = new TPFVerdict(INCONCLUSIVE, "inconclusive");
	public static final TPFVerdict PASS_LITERAL = new TPFVerdict(PASS, "pass");
	public static final TPFVerdict FAIL_LITERAL = new TPFVerdict(FAIL, "fail");
	public static final TPFVerdict ERROR_LITERAL = new TPFVerdict(ERROR, "error");

	private static final TPFVerdict[] VALUES_ARRAY = new TPFVerdict[] { INCONCLUSIVE_LITERAL, PASS_LITERAL, FAIL_LITERAL, ERROR_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the enumerator of that literal, or null.
	 */
	public static TPFVerdict get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	/**
	 * Returns the enumerator of that value, or null.
	 */
	public static TPFVerdict get(int value) {
		switch (value) {
			case INCONCLUSIVE: return INCONCLUSIVE_LITERAL;
			case PASS: return PASS_LITERAL;
			case FAIL: return FAIL_LITERAL;
			case ERROR: return ERROR_LITERAL;
		}
		return null;
	}

	/**
	 * The label shown to the user: the literal with a capital initial, e.g. "Pass".
	 */
	public String getLabel() {
		String literal = getLiteral();
		return Character.toUpperCase(literal.charAt(0)) + literal.substring(1);
	}

	private TPFVerdict(int value, String name) {
		super(value, name);
	}
}
