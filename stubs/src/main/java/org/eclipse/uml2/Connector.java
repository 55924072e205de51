/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Connector' metaclass.
 */
public interface Connector extends Feature {

	/**
	 * The 'type' reference.
	 */
	Association getType();

	void setType(Association value);

	/**
	 * The 'redefinedConnector' reference list.
	 */
	EList getRedefinedConnectors();

	/**
	 * The 'end' containment reference list.
	 */
	EList getEnds();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'end'.
	 */
	ConnectorEnd createEnd(EClass eClass);

	ConnectorEnd createEnd();

	/**
	 * The 'kind' attribute.
	 */
	ConnectorKind getKind();

	void setKind(ConnectorKind value);

	/**
	 * The 'contract' reference list.
	 */
	EList getContracts();

}
