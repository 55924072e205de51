/*
 * Stand-in for JFace 3.x's org.eclipse.jface.util.Assert, which the served JFace no longer holds and the served
 * GEF 3.2 calls (its action registry, zoom manager, viewers and palette). Compiled by the build into this fragment
 * of org.eclipse.jface, so that the class stands in JFace's package.
 */
package org.eclipse.jface.util;

import org.eclipse.core.runtime.AssertionFailedException;

/**
 * Argument checks: each throws an <code>AssertionFailedException</code> when its condition does not hold.
 */
public final class Assert {

	private Assert() {
		super();
	}

	/**
	 * Checks that the object is not null.
	 *
	 * @param object the object to check
	 */
	public static void isNotNull(Object object) {
		isNotNull(object, ""); //$NON-NLS-1$
	}

	/**
	 * Checks that the object is not null.
	 *
	 * @param object the object to check
	 * @param message what the object is, for the exception's message
	 */
	public static void isNotNull(Object object, String message) {
		if (object == null) {
			throw new AssertionFailedException("null argument: " + message); //$NON-NLS-1$
		}
	}

	/**
	 * Checks that the expression holds.
	 *
	 * @param expression the condition to check
	 * @return <code>true</code>, when the condition holds
	 */
	public static boolean isTrue(boolean expression) {
		return isTrue(expression, ""); //$NON-NLS-1$
	}

	/**
	 * Checks that the expression holds.
	 *
	 * @param expression the condition to check
	 * @param message what is checked, for the exception's message
	 * @return <code>true</code>, when the condition holds
	 */
	public static boolean isTrue(boolean expression, String message) {
		if (!expression) {
			throw new AssertionFailedException("assertion failed: " + message); //$NON-NLS-1$
		}
		return expression;
	}
}
