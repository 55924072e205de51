/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'ApplyFunctionAction' metaclass.
 */
public interface ApplyFunctionAction extends Action {

	/**
	 * The 'function' reference.
	 */
	PrimitiveFunction getFunction();

	void setFunction(PrimitiveFunction value);

	/**
	 * The 'argument' containment reference list.
	 */
	EList getArguments();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'argument'.
	 */
	InputPin createArgument(EClass eClass);

	InputPin createArgument();

	/**
	 * The 'result' containment reference list.
	 */
	EList getResults();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'result'.
	 */
	OutputPin createResult(EClass eClass);

	OutputPin createResult();

}
