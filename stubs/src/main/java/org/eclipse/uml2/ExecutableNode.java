/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'ExecutableNode' metaclass.
 */
public interface ExecutableNode extends ActivityNode {

	/**
	 * The 'handler' containment reference list.
	 */
	EList getHandlers();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'handler'.
	 */
	ExceptionHandler createHandler(EClass eClass);

	ExceptionHandler createHandler();

}
