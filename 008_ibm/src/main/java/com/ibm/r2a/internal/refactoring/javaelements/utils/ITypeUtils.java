/*
 * Wraps IType member lookups so that a JavaModelException yields an empty array rather than
 * propagating, letting callers loop over the result without a try block.
 */
package com.ibm.r2a.internal.refactoring.javaelements.utils;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public final class ITypeUtils {

	public static IField[] getFields(IType type) {
		try {
			return type.getFields();
		} catch (JavaModelException x) {
			// A failed lookup and a type without fields both come back as a zero-length array.
			return new IField[0];
		}
	}

	public static IMethod[] getMethods(IType type) {
		try {
			return type.getMethods();

		} catch (JavaModelException x) {
			return new IMethod[0];
		}
	}

	private ITypeUtils() {
	}
}
