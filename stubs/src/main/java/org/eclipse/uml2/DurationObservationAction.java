/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'DurationObservationAction' metaclass.
 */
public interface DurationObservationAction extends WriteStructuralFeatureAction {

	/**
	 * The 'duration' containment reference list.
	 */
	EList getDurations();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'duration'.
	 */
	Duration createDuration(EClass eClass);

	Duration createDuration();

}
