package com.ibm.r2a.internal.refactoring.javaelements.utils;

import com.ibm.r2a.internal.refactoring.javaelements.selectors.IFieldSelector;

import org.eclipse.jdt.core.IField;

/**
 * IField handling utilities.
 * 
 */
public final class IFieldUtils {

	/**
	 * @return the first field the given selector validates, <code>null</code> otherwise.
	 */
	public static IField selectField(IField[] fields, IFieldSelector selector) {
		// Order matters: the earliest field in the array that the selector accepts wins, and later
		// candidates are never passed to isAccurate.
		for (int i = 0; i < fields.length; i++) {
			if (selector.isAccurate(fields[i])) {
				return fields[i];
			}
		}
		return null;
	}

	private IFieldUtils() {
	}

}
