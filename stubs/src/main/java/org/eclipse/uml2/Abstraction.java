/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'Abstraction' metaclass.
 */
public interface Abstraction extends Dependency {

	/**
	 * The 'mapping' containment reference.
	 */
	OpaqueExpression getMapping();

	void setMapping(OpaqueExpression value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'mapping'.
	 */
	OpaqueExpression createMapping(EClass eClass);

	OpaqueExpression createMapping();

}
