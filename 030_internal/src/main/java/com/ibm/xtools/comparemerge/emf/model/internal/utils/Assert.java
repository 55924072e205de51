package com.ibm.xtools.comparemerge.emf.model.internal.utils;

/**
 * Checks the assumptions of the compare/merge code: a failed check is a
 * programming fault and ends the operation with an
 * {@link IllegalArgumentException}.
 */
public final class Assert {

	/**
	 * The message of a check that is given none of its own.
	 */
	private static final String ASSERTION_FAILED = "Assertion failed"; //$NON-NLS-1$

	private Assert() {
		super();
	}

	/**
	 * @param expression an assumption
	 * @throws IllegalArgumentException if it does not hold
	 */
	public static void isTrue(boolean expression) {
		isTrue(expression, ASSERTION_FAILED);
	}

	/**
	 * @param expression an assumption
	 * @param message what went wrong if it does not hold
	 * @throws IllegalArgumentException if it does not hold
	 */
	public static void isTrue(boolean expression, String message) {
		// The caller evaluates the message even when the assumption holds, so a costly message is
		// paid for on every call.
		if (!expression) {
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * @param object an object that must be there
	 * @throws IllegalArgumentException if it is <code>null</code>
	 */
	public static void isNotNull(Object object) {
		isNotNull(object, ASSERTION_FAILED);
	}

	/**
	 * @param object an object that must be there
	 * @param message what went wrong if it is missing
	 * @throws IllegalArgumentException if it is <code>null</code>
	 */
	public static void isNotNull(Object object, String message) {
		// Only null fails; an empty string or collection passes.
		if (object == null) {
			throw new IllegalArgumentException(message);
		}
	}
}
