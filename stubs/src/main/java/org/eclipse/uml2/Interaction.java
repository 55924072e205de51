/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Interaction' metaclass.
 */
public interface Interaction extends Behavior, InteractionFragment {

	/**
	 * The 'lifeline' containment reference list.
	 */
	EList getLifelines();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'lifeline'.
	 */
	Lifeline createLifeline(EClass eClass);

	Lifeline createLifeline();

	/**
	 * The 'message' containment reference list.
	 */
	EList getMessages();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'message'.
	 */
	Message createMessage(EClass eClass);

	Message createMessage();

	/**
	 * The 'fragment' containment reference list.
	 */
	EList getFragments();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'fragment'.
	 */
	InteractionFragment createFragment(EClass eClass);

	/**
	 * The 'formalGate' containment reference list.
	 */
	EList getFormalGates();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'formalGate'.
	 */
	Gate createFormalGate(EClass eClass);

	Gate createFormalGate();

}
