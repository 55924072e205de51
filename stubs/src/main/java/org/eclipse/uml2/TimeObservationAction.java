/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'TimeObservationAction' metaclass.
 */
public interface TimeObservationAction extends WriteStructuralFeatureAction {

	/**
	 * The 'now' containment reference list.
	 */
	EList getNows();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'now'.
	 */
	TimeExpression createNow(EClass eClass);

	TimeExpression createNow();

}
