/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'CallOperationAction' metaclass.
 */
public interface CallOperationAction extends CallAction {

	/**
	 * The 'operation' reference.
	 */
	Operation getOperation();

	void setOperation(Operation value);

	/**
	 * The 'target' containment reference.
	 */
	InputPin getTarget();

	void setTarget(InputPin value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'target'.
	 */
	InputPin createTarget(EClass eClass);

	InputPin createTarget();

}
