package com.ibm.r2a.internal.refactoring.javaelements.utils;

import com.ibm.r2a.internal.refactoring.javaelements.selectors.IMethodSelector;

import org.eclipse.jdt.core.IMethod;

/**
 * IMethod handling utilities.
 * 
 */
public final class IMethodUtils {

	/**
	 * @return the first method the given selector validates, <code>null</code> otherwise.
	 */
	public static IMethod selectMethod(IMethod[] methods, IMethodSelector selector) {
		// Order matters: the earliest method in the array that the selector accepts wins, and
		// later candidates are never passed to isAccurate.
		for (int i = 0; i < methods.length; i++) {
			if (selector.isAccurate(methods[i])) {
				return methods[i];
			}
		}
		return null;
	}

	private IMethodUtils() {
	}

}
