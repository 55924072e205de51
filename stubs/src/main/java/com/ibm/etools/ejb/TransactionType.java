/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Who demarcates the transactions of a bean.
 */
public final class TransactionType extends AbstractEnumerator {

	public static final int CONTAINER = 0;

	public static final int BEAN = 1;

	public static final TransactionType CONTAINER_LITERAL = new TransactionType(CONTAINER, "Container"); //$NON-NLS-1$

	public static final TransactionType BEAN_LITERAL = new TransactionType(BEAN, "Bean"); //$NON-NLS-1$

	private static final TransactionType[] VALUES = {CONTAINER_LITERAL, BEAN_LITERAL};

	private TransactionType(int value, String name) {
		super(value, name);
	}

	/** The literal of that name (as written in the deployment descriptor), or <code>null</code>. */
	public static TransactionType get(String name) {
		for (int i = 0; i < VALUES.length; i++)
			if (VALUES[i].getName().equalsIgnoreCase(name))
				return VALUES[i];
		return null;
	}
}
