/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'InteractionConstraint' metaclass.
 */
public interface InteractionConstraint extends Constraint {

	/**
	 * The 'minint' containment reference.
	 */
	ValueSpecification getMinint();

	void setMinint(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'minint'.
	 */
	ValueSpecification createMinint(EClass eClass);

	/**
	 * The 'maxint' containment reference.
	 */
	ValueSpecification getMaxint();

	void setMaxint(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'maxint'.
	 */
	ValueSpecification createMaxint(EClass eClass);

}
