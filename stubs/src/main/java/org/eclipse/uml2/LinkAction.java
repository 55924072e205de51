/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'LinkAction' metaclass.
 */
public interface LinkAction extends Action {

	/**
	 * The 'endData' containment reference list.
	 */
	EList getEndData();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'endData'.
	 */
	LinkEndData createEndData(EClass eClass);

	LinkEndData createEndData();

}
