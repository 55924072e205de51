/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'Vertex' metaclass.
 */
public interface Vertex extends NamedElement {

	/**
	 * The 'container' container reference.
	 */
	Region getContainer();

	void setContainer(Region value);

	/**
	 * The 'outgoing' reference list.
	 */
	EList getOutgoings();

	/**
	 * The 'incoming' reference list.
	 */
	EList getIncomings();

}
