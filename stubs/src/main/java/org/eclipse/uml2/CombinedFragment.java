/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'CombinedFragment' metaclass.
 */
public interface CombinedFragment extends InteractionFragment {

	/**
	 * The 'interactionOperator' attribute.
	 */
	InteractionOperator getInteractionOperator();

	void setInteractionOperator(InteractionOperator value);

	/**
	 * The 'operand' containment reference list.
	 */
	EList getOperands();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'operand'.
	 */
	InteractionOperand createOperand(EClass eClass);

	InteractionOperand createOperand();

	/**
	 * The 'cfragmentGate' containment reference list.
	 */
	EList getCfragmentGates();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'cfragmentGate'.
	 */
	Gate createCfragmentGate(EClass eClass);

	Gate createCfragmentGate();

}
