/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'InteractionOperand' metaclass.
 */
public interface InteractionOperand extends Namespace, InteractionFragment {

	/**
	 * The 'guard' containment reference.
	 */
	InteractionConstraint getGuard();

	void setGuard(InteractionConstraint value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'guard'.
	 */
	InteractionConstraint createGuard(EClass eClass);

	InteractionConstraint createGuard();

	/**
	 * The 'fragment' containment reference list.
	 */
	EList getFragments();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'fragment'.
	 */
	InteractionFragment createFragment(EClass eClass);

}
