/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'ConnectorEnd' metaclass.
 */
public interface ConnectorEnd extends MultiplicityElement {

	/**
	 * The 'role' reference.
	 */
	ConnectableElement getRole();

	void setRole(ConnectableElement value);

	/**
	 * The 'partWithPort' reference.
	 */
	Property getPartWithPort();

	void setPartWithPort(Property value);

}
