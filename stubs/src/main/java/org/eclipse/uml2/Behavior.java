/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Behavior' metaclass.
 */
public interface Behavior extends org.eclipse.uml2.Class {

	/**
	 * The 'isReentrant' attribute.
	 */
	boolean isReentrant();

	void setIsReentrant(boolean value);

	/**
	 * The 'context' container reference.
	 */
	BehavioredClassifier getContext();

	void setContext(BehavioredClassifier value);

	/**
	 * The 'redefinedBehavior' reference list.
	 */
	EList getRedefinedBehaviors();

	/**
	 * The 'specification' reference.
	 */
	BehavioralFeature getSpecification();

	void setSpecification(BehavioralFeature value);

	/**
	 * The 'parameter' containment reference list.
	 */
	EList getParameters();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'parameter'.
	 */
	Parameter createParameter(EClass eClass);

	Parameter createParameter();

	/**
	 * The 'precondition' reference list.
	 */
	EList getPreconditions();

	/**
	 * The 'postcondition' reference list.
	 */
	EList getPostconditions();

	/**
	 * The 'ownedParameterSet' containment reference list.
	 */
	EList getOwnedParameterSets();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedParameterSet'.
	 */
	ParameterSet createOwnedParameterSet(EClass eClass);

	ParameterSet createOwnedParameterSet();

	/** The parameters that are not return results. */
	EList getFormalParameters();

	EList getReturnResults();
}
