/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'AcceptCallAction' metaclass.
 */
public interface AcceptCallAction extends AcceptEventAction {

	/**
	 * The 'returnInformation' containment reference.
	 */
	OutputPin getReturnInformation();

	void setReturnInformation(OutputPin value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'returnInformation'.
	 */
	OutputPin createReturnInformation(EClass eClass);

	OutputPin createReturnInformation();

}
