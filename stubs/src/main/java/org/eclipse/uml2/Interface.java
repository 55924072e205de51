/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Interface' metaclass.
 */
public interface Interface extends Classifier {

	/**
	 * The 'ownedAttribute' containment reference list.
	 */
	EList getOwnedAttributes();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedAttribute'.
	 */
	Property createOwnedAttribute(EClass eClass);

	Property createOwnedAttribute();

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
	 * The 'redefinedInterface' reference list.
	 */
	EList getRedefinedInterfaces();

	/**
	 * The 'nestedClassifier' containment reference list.
	 */
	EList getNestedClassifiers();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'nestedClassifier'.
	 */
	Classifier createNestedClassifier(EClass eClass);

	/**
	 * The 'ownedReception' containment reference list.
	 */
	EList getOwnedReceptions();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedReception'.
	 */
	Reception createOwnedReception(EClass eClass);

	Reception createOwnedReception();

	/**
	 * The 'protocol' containment reference.
	 */
	ProtocolStateMachine getProtocol();

	void setProtocol(ProtocolStateMachine value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'protocol'.
	 */
	ProtocolStateMachine createProtocol(EClass eClass);

	ProtocolStateMachine createProtocol();

}
