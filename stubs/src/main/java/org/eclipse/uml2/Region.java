/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Region' metaclass.
 */
public interface Region extends Namespace, RedefinableElement {

	/**
	 * The 'subvertex' containment reference list.
	 */
	EList getSubvertices();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'subvertex'.
	 */
	Vertex createSubvertex(EClass eClass);

	/**
	 * The 'transition' containment reference list.
	 */
	EList getTransitions();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'transition'.
	 */
	Transition createTransition(EClass eClass);

	Transition createTransition();

	/**
	 * The 'state' container reference.
	 */
	State getState();

	void setState(State value);

	/**
	 * The 'extendedRegion' reference.
	 */
	Region getExtendedRegion();

	void setExtendedRegion(Region value);

	/**
	 * The 'stateMachine' container reference.
	 */
	StateMachine getStateMachine();

	void setStateMachine(StateMachine value);

}
