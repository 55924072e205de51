/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The multiplicity of a relationship role.
 */
public final class MultiplicityKind extends AbstractEnumerator {

	public static final int ONE = 0;

	public static final int MANY = 1;

	public static final MultiplicityKind ONE_LITERAL = new MultiplicityKind(ONE, "One"); //$NON-NLS-1$

	public static final MultiplicityKind MANY_LITERAL = new MultiplicityKind(MANY, "Many"); //$NON-NLS-1$

	private static final MultiplicityKind[] VALUES = {ONE_LITERAL, MANY_LITERAL};

	private MultiplicityKind(int value, String name) {
		super(value, name);
	}

	/** The literal of that name (as written in the deployment descriptor), or <code>null</code>. */
	public static MultiplicityKind get(String name) {
		// Ignores case, unlike generated EMF enumerators, which match exactly.
		for (int i = 0; i < VALUES.length; i++)
			if (VALUES[i].getName().equalsIgnoreCase(name))
				return VALUES[i];
		return null;
	}
}
