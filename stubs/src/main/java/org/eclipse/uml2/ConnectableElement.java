/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'ConnectableElement' metaclass.
 */
public interface ConnectableElement extends NamedElement, ParameterableElement {

	/**
	 * The 'end' reference list.
	 */
	EList getEnds();

}
