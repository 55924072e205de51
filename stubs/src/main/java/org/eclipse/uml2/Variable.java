/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'Variable' metaclass.
 */
public interface Variable extends ConnectableElement, TypedElement, MultiplicityElement {

	/**
	 * The 'scope' container reference.
	 */
	StructuredActivityNode getScope();

	void setScope(StructuredActivityNode value);

}
