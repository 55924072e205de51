/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'StateMachine' metaclass.
 */
public interface StateMachine extends Behavior {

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
	 * The 'connectionPoint' containment reference list.
	 */
	EList getConnectionPoints();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'connectionPoint'.
	 */
	Pseudostate createConnectionPoint(EClass eClass);

	Pseudostate createConnectionPoint();

	/**
	 * The 'extendedStateMachine' reference.
	 */
	StateMachine getExtendedStateMachine();

	void setExtendedStateMachine(StateMachine value);

	/**
	 * The 'stateMachine_redefinitionContext' reference.
	 */
	BehavioredClassifier getStateMachine_redefinitionContext();

	void setStateMachine_redefinitionContext(BehavioredClassifier value);

}
