/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Whether a session bean keeps conversational state.
 */
public final class SessionType extends AbstractEnumerator {

	public static final int STATEFUL = 0;

	public static final int STATELESS = 1;

	public static final SessionType STATEFUL_LITERAL = new SessionType(STATEFUL, "Stateful"); //$NON-NLS-1$

	public static final SessionType STATELESS_LITERAL = new SessionType(STATELESS, "Stateless"); //$NON-NLS-1$

	private static final SessionType[] VALUES = {STATEFUL_LITERAL, STATELESS_LITERAL};

	private SessionType(int value, String name) {
		super(value, name);
	}

	/** The literal of that name (as written in the deployment descriptor), or <code>null</code>. */
	public static SessionType get(String name) {
		for (int i = 0; i < VALUES.length; i++)
			if (VALUES[i].getName().equalsIgnoreCase(name))
				return VALUES[i];
		return null;
	}
}
