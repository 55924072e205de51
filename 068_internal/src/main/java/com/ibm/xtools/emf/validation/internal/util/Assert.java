package com.ibm.xtools.emf.validation.internal.util;

/**
 * Checks the assumptions of the validation code.
 */
public final class Assert {

	private Assert() {
		super();
	}

	/**
	 * @param expression an assumption
	 * @throws IllegalArgumentException if it does not hold
	 */
	public static void isTrue(boolean expression) {
		if (!expression) {
			// This throws an unchecked exception rather than using the assert keyword, so the
			// check runs whether or not JVM assertions are enabled.
			throw new IllegalArgumentException("Assertion failed"); //$NON-NLS-1$
		}
	}
}
