/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'Port' metaclass.
 */
public interface Port extends Property {

	/**
	 * The 'isBehavior' attribute.
	 */
	boolean isBehavior();

	void setIsBehavior(boolean value);

	/**
	 * The 'isService' attribute.
	 */
	boolean isService();

	void setIsService(boolean value);

	/**
	 * The 'redefinedPort' reference list.
	 */
	EList getRedefinedPorts();

	/**
	 * The 'protocol' reference.
	 */
	ProtocolStateMachine getProtocol();

	void setProtocol(ProtocolStateMachine value);

	/** The interfaces the port's type requires. */
	EList getRequireds();

	/** The interfaces the port's type provides. */
	EList getProvideds();
}
