/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFInvocationStatus): an enumeration of the test profile.
 */
package org.eclipse.hyades.models.common.testprofile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * How an invocation ended.
 */
public final class TPFInvocationStatus extends AbstractEnumerator {

	public static final int SUCCESSFUL = 0;
	public static final int FAILED = 1;

	public static final TPFInvocationStatus SUCCESSFUL_LITERAL = new TPFInvocationStatus(SUCCESSFUL, "successful");
	public static final TPFInvocationStatus FAILED_LITERAL = new TPFInvocationStatus(FAILED, "failed");

	private static final TPFInvocationStatus[] VALUES_ARRAY = new TPFInvocationStatus[] { SUCCESSFUL_LITERAL, FAILED_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the enumerator of that literal, or null.
	 */
	public static TPFInvocationStatus get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	/**
	 * Returns the enumerator of that value, or null.
	 */
	public static TPFInvocationStatus get(int value) {
		switch (value) {
			case SUCCESSFUL: return SUCCESSFUL_LITERAL;
			case FAILED: return FAILED_LITERAL;
		}
		return null;
	}

	private TPFInvocationStatus(int value, String name) {
		super(value, name);
	}
}
