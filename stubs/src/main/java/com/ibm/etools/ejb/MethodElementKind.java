/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The client view a method element belongs to.
 */
public final class MethodElementKind extends AbstractEnumerator {

	public static final int UNSPECIFIED = 0;

	public static final int REMOTE = 1;

	public static final int HOME = 2;

	public static final int LOCAL = 3;

	public static final int LOCAL_HOME = 4;

	public static final int SERVICE_ENDPOINT = 5;

	public static final MethodElementKind UNSPECIFIED_LITERAL = new MethodElementKind(UNSPECIFIED, "Unspecified"); //$NON-NLS-1$

	public static final MethodElementKind REMOTE_LITERAL = new MethodElementKind(REMOTE, "Remote"); //$NON-NLS-1$

	public static final MethodElementKind HOME_LITERAL = new MethodElementKind(HOME, "Home"); //$NON-NLS-1$

	public static final MethodElementKind LOCAL_LITERAL = new MethodElementKind(LOCAL, "Local"); //$NON-NLS-1$

	public static final MethodElementKind LOCAL_HOME_LITERAL = new MethodElementKind(LOCAL_HOME, "LocalHome"); //$NON-NLS-1$

	public static final MethodElementKind SERVICE_ENDPOINT_LITERAL = new MethodElementKind(SERVICE_ENDPOINT, "ServiceEndpoint"); //$NON-NLS-1$

	private static final MethodElementKind[] VALUES = {UNSPECIFIED_LITERAL, REMOTE_LITERAL, HOME_LITERAL, LOCAL_LITERAL, LOCAL_HOME_LITERAL, SERVICE_ENDPOINT_LITERAL};

	private MethodElementKind(int value, String name) {
		super(value, name);
	}

	/** The literal of that name (as written in the deployment descriptor), or <code>null</code>. */
	public static MethodElementKind get(String name) {
		// Names match here ignoring case, unlike the generated EMF enumerator, whose get compares
		// them exactly.
		for (int i = 0; i < VALUES.length; i++)
			if (VALUES[i].getName().equalsIgnoreCase(name))
				return VALUES[i];
		return null;
	}
}
