/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'State' metaclass.
 */
public interface State extends Namespace, RedefinableElement, Vertex {

	/**
	 * The 'submachine' reference.
	 */
	StateMachine getSubmachine();

	void setSubmachine(StateMachine value);

	/**
	 * The 'connection' containment reference list.
	 */
	EList getConnections();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'connection'.
	 */
	ConnectionPointReference createConnection(EClass eClass);

	ConnectionPointReference createConnection();

	/**
	 * The 'redefinedState' reference.
	 */
	State getRedefinedState();

	void setRedefinedState(State value);

	/**
	 * The 'deferrableTrigger' reference list.
	 */
	EList getDeferrableTriggers();

	/**
	 * The 'region' containment reference list.
	 */
	EList getRegions();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'region'.
	 */
	Region createRegion(EClass eClass);

	Region createRegion();

	/**
	 * The 'entry' containment reference.
	 */
	Activity getEntry();

	void setEntry(Activity value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'entry'.
	 */
	Activity createEntry(EClass eClass);

	Activity createEntry();

	/**
	 * The 'exit' containment reference.
	 */
	Activity getExit();

	void setExit(Activity value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'exit'.
	 */
	Activity createExit(EClass eClass);

	Activity createExit();

	/**
	 * The 'doActivity' containment reference.
	 */
	Activity getDoActivity();

	void setDoActivity(Activity value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'doActivity'.
	 */
	Activity createDoActivity(EClass eClass);

	Activity createDoActivity();

	/**
	 * The 'stateInvariant' containment reference.
	 */
	Constraint getStateInvariant();

	void setStateInvariant(Constraint value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'stateInvariant'.
	 */
	Constraint createStateInvariant(EClass eClass);

	Constraint createStateInvariant();

	boolean isComposite();

	boolean isOrthogonal();

	boolean isSubmachineState();
}
