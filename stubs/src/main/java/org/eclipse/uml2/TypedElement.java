/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'TypedElement' metaclass.
 */
public interface TypedElement extends NamedElement {

	/**
	 * The 'type' reference.
	 */
	Type getType();

	void setType(Type value);

}
