/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Class' metaclass.
 */
public interface Class extends EncapsulatedClassifier, BehavioredClassifier {

	/**
	 * The 'ownedOperation' containment reference list.
	 */
	EList getOwnedOperations();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedOperation'.
	 */
	Operation createOwnedOperation(EClass eClass);

	Operation createOwnedOperation();

	/**
	 * The 'nestedClassifier' containment reference list.
	 */
	EList getNestedClassifiers();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'nestedClassifier'.
	 */
	Classifier createNestedClassifier(EClass eClass);

	/**
	 * The 'isActive' attribute.
	 */
	boolean isActive();

	void setIsActive(boolean value);

	/**
	 * The 'ownedReception' containment reference list.
	 */
	EList getOwnedReceptions();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedReception'.
	 */
	Reception createOwnedReception(EClass eClass);

	Reception createOwnedReception();

	/** The classes this class specializes directly. */
	EList getSuperClasses();
}
