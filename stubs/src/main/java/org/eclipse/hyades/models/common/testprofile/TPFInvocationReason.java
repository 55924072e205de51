/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFInvocationReason): an enumeration of the test profile.
 */
package org.eclipse.hyades.models.common.testprofile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Why an invocation ended so.
 */
public final class TPFInvocationReason extends AbstractEnumerator {

	public static final int NONE = 0;
	public static final int SEE_DESCRIPTION = 1;

	public static final TPFInvocationReason NONE_LITERAL = new TPFInvocationReason(NONE, "none");
	public static final TPFInvocationReason SEE_DESCRIPTION_LITERAL = new TPFInvocationReason(SEE_DESCRIPTION, "seeDescription");

	private static final TPFInvocationReason[] VALUES_ARRAY = new TPFInvocationReason[] { NONE_LITERAL, SEE_DESCRIPTION_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the enumerator of that literal, or null.
	 */
	public static TPFInvocationReason get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	/**
	 * Returns the enumerator of that value, or null.
	 */
	public static TPFInvocationReason get(int value) {
		switch (value) {
			case NONE: return NONE_LITERAL;
			case SEE_DESCRIPTION: return SEE_DESCRIPTION_LITERAL;
		}
		return null;
	}

	private TPFInvocationReason(int value, String name) {
		super(value, name);
	}
}
