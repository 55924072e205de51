/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'Pseudostate' metaclass.
 */
public interface Pseudostate extends Vertex {

	/**
	 * The 'kind' attribute.
	 */
	PseudostateKind getKind();

	void setKind(PseudostateKind value);

}
