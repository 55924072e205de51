package com.ibm.r2a.internal.refactoring.utils;

import org.eclipse.jdt.core.dom.Modifier;

/**
 * Common JDT DOM utilities.
 */
public final class JdtDomUtils {
	/**
	 * Returns whether the specified modifiers have a hidden access modifier set.
	 * Hidden access modifiers include <code>private</code> and
	 * <code>protected</code>.
	 */
	public static boolean isHiddenAccessModifier(int modifiers) {
		// True if either bit is set; a value with neither bit set, whether public or package
		// access, is not hidden.
		return (modifiers & (Modifier.PRIVATE | Modifier.PROTECTED)) != 0;
	}

	/**
	 * Returns whether the specified modifiers have a package access modifier.
	 * 
	 * @param modifiers —
	 *            the modifiers to check for package access.
	 * @return whether the specified modifiers have a package access modifier.
	 */
	public static boolean isPackageAccessModifier(int modifiers) {
		// Package access means no access keyword at all, so a value of 0 counts as package access.
		return (modifiers & (Modifier.PRIVATE | Modifier.PROTECTED | Modifier.PUBLIC)) == 0;
	}

	/**
	 * Returns whether the specified modifiers have a static modifier set.
	 */
	public static boolean isStatic(int modifiers) {
		return (modifiers & Modifier.STATIC) != 0;
	}

	private JdtDomUtils() {
	}
}
