/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Action' metaclass.
 */
public interface Action extends ExecutableNode {

	/**
	 * The 'effect' attribute.
	 */
	String getEffect();

	void setEffect(String value);

	/**
	 * The 'localPrecondition' containment reference list.
	 */
	EList getLocalPreconditions();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'localPrecondition'.
	 */
	Constraint createLocalPrecondition(EClass eClass);

	Constraint createLocalPrecondition();

	/**
	 * The 'localPostcondition' containment reference list.
	 */
	EList getLocalPostconditions();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'localPostcondition'.
	 */
	Constraint createLocalPostcondition(EClass eClass);

	Constraint createLocalPostcondition();

	/** The output pins this action owns. */
	EList getOutputs();
}
