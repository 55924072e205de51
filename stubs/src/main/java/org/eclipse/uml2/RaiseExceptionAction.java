/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'RaiseExceptionAction' metaclass.
 */
public interface RaiseExceptionAction extends Action {

	/**
	 * The 'exception' containment reference.
	 */
	InputPin getException();

	void setException(InputPin value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'exception'.
	 */
	InputPin createException(EClass eClass);

	InputPin createException();

}
