/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'StateInvariant' metaclass.
 */
public interface StateInvariant extends InteractionFragment {

	/**
	 * The 'invariant' containment reference.
	 */
	Constraint getInvariant();

	void setInvariant(Constraint value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'invariant'.
	 */
	Constraint createInvariant(EClass eClass);

	Constraint createInvariant();

}
