/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'InteractionFragment' metaclass.
 */
public interface InteractionFragment extends NamedElement {

	/**
	 * The 'covered' reference list.
	 */
	EList getCovereds();

	/**
	 * The 'generalOrdering' containment reference list.
	 */
	EList getGeneralOrderings();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'generalOrdering'.
	 */
	GeneralOrdering createGeneralOrdering(EClass eClass);

	GeneralOrdering createGeneralOrdering();

	/**
	 * The 'enclosingInteraction' container reference.
	 */
	Interaction getEnclosingInteraction();

	void setEnclosingInteraction(Interaction value);

	/**
	 * The 'enclosingOperand' container reference.
	 */
	InteractionOperand getEnclosingOperand();

	void setEnclosingOperand(InteractionOperand value);

}
