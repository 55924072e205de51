/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'Include' metaclass.
 */
public interface Include extends NamedElement, DirectedRelationship {

	/**
	 * The 'addition' reference.
	 */
	UseCase getAddition();

	void setAddition(UseCase value);

	/**
	 * The 'includingCase' container reference.
	 */
	UseCase getIncludingCase();

	void setIncludingCase(UseCase value);

}
