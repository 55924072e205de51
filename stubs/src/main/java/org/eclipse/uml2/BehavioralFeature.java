/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'BehavioralFeature' metaclass.
 */
public interface BehavioralFeature extends Namespace, Feature {

	/**
	 * The 'isAbstract' attribute.
	 */
	boolean isAbstract();

	void setIsAbstract(boolean value);

	/**
	 * The 'method' reference list.
	 */
	EList getMethods();

	/**
	 * The 'concurrency' attribute.
	 */
	CallConcurrencyKind getConcurrency();

	void setConcurrency(CallConcurrencyKind value);

	/**
	 * The 'formalParameter' containment reference list.
	 */
	EList getFormalParameters();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'formalParameter'.
	 */
	Parameter createFormalParameter(EClass eClass);

	Parameter createFormalParameter();

	/**
	 * The 'returnResult' containment reference list.
	 */
	EList getReturnResults();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'returnResult'.
	 */
	Parameter createReturnResult(EClass eClass);

	Parameter createReturnResult();

	/**
	 * The 'raisedException' reference list.
	 */
	EList getRaisedExceptions();

	/** The owned, formal and return parameters. */
	EList getParameters();
}
