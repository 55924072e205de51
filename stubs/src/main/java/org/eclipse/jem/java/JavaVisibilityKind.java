/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The visibility of a method or field.
 */
public final class JavaVisibilityKind extends AbstractEnumerator {

	public static final int PUBLIC = 0;

	public static final int PRIVATE = 1;

	public static final int PROTECTED = 2;

	public static final int PACKAGE = 3;

	public static final JavaVisibilityKind PUBLIC_LITERAL = new JavaVisibilityKind(PUBLIC, "PUBLIC"); //$NON-NLS-1$

	public static final JavaVisibilityKind PRIVATE_LITERAL = new JavaVisibilityKind(PRIVATE, "PRIVATE"); //$NON-NLS-1$

	public static final JavaVisibilityKind PROTECTED_LITERAL = new JavaVisibilityKind(PROTECTED, "PROTECTED"); //$NON-NLS-1$

	public static final JavaVisibilityKind PACKAGE_LITERAL = new JavaVisibilityKind(PACKAGE, "PACKAGE"); //$NON-NLS-1$

	private JavaVisibilityKind(int value, String name) {
		super(value, name);
	}

	/** The visibility of JDT modifier flags. */
	public static JavaVisibilityKind get(int flags) {
		// This stub reads the argument as modifier flags, unlike the EMF enumerator's get(int),
		// which takes the literal's value (0 to 3).
		if (java.lang.reflect.Modifier.isPublic(flags))
			return PUBLIC_LITERAL;
		if (java.lang.reflect.Modifier.isPrivate(flags))
			return PRIVATE_LITERAL;
		if (java.lang.reflect.Modifier.isProtected(flags))
			return PROTECTED_LITERAL;
		return PACKAGE_LITERAL;
	}
}
