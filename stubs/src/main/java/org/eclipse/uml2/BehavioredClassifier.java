/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'BehavioredClassifier' metaclass.
 */
public interface BehavioredClassifier extends Classifier {

	/**
	 * The 'ownedBehavior' containment reference list.
	 */
	EList getOwnedBehaviors();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedBehavior'.
	 */
	Behavior createOwnedBehavior(EClass eClass);

	/**
	 * The 'classifierBehavior' reference.
	 */
	Behavior getClassifierBehavior();

	void setClassifierBehavior(Behavior value);

	/**
	 * The 'implementation' containment reference list.
	 */
	EList getImplementations();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'implementation'.
	 */
	Implementation createImplementation(EClass eClass);

	Implementation createImplementation();

	/**
	 * The 'ownedTrigger' containment reference list.
	 */
	EList getOwnedTriggers();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedTrigger'.
	 */
	Trigger createOwnedTrigger(EClass eClass);

	/**
	 * The 'ownedStateMachine' containment reference list.
	 */
	EList getOwnedStateMachines();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedStateMachine'.
	 */
	StateMachine createOwnedStateMachine(EClass eClass);

	StateMachine createOwnedStateMachine();

}
