/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'InteractionOccurrence' metaclass.
 */
public interface InteractionOccurrence extends InteractionFragment {

	/**
	 * The 'refersTo' reference.
	 */
	Interaction getRefersTo();

	void setRefersTo(Interaction value);

	/**
	 * The 'actualGate' containment reference list.
	 */
	EList getActualGates();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'actualGate'.
	 */
	Gate createActualGate(EClass eClass);

	Gate createActualGate();

	/**
	 * The 'argument' containment reference list.
	 */
	EList getArguments();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'argument'.
	 */
	InputPin createArgument(EClass eClass);

	InputPin createArgument();

}
