/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'InvocationAction' metaclass.
 */
public interface InvocationAction extends Action {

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
	 * The 'onPort' reference.
	 */
	Port getOnPort();

	void setOnPort(Port value);

}
